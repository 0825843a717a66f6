/*
 * Binds three objects now so that a zero-argument Kotlin callback can use them later. The
 * constructor stores a selector and three objects. invoke() switches on the selector, casts b, c
 * and d to the types the chosen branch expects, and returns whatever that static helper returns.
 * Nothing is cleared after a call, so the same instance can be invoked repeatedly with the same
 * bound arguments. A selector paired with objects of other types makes the casts throw
 * ClassCastException at invoke time rather than at construction.
 */
package androidx.room;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennonia.net.response.FamilyMembers;
import com.fennonia.net.response.FandomAlbum;
import com.fennonia.net.response.Media;
import com.fennonia.net.response.Member;
import com.fennonia.net.response.StickersDynamic;
import com.fennonia.net.response.Transfer;
import com.fennonia.net.response.UserContribute;
import com.selvavo.app.compat.HelperCompatKt;
import com.selvavo.app.im.provider.CustomTextMessageItemProvider;
import com.selvavo.app.im.provider.TransferMessageProvider;
import com.selvavo.app.ui.five.family.adapter.FamilyDetailsMembersAdapter;
import com.selvavo.app.ui.garden.GirlGardenAdapter$GirlGardenItemHolder$initImageView$adapter$1$onCreateViewHolder$1;
import com.selvavo.app.ui.garden.GirlGardenAdapter$GirlGardenItemHolder$initOneImageView$adapter$1$onCreateViewHolder$1;
import com.selvavo.app.ui.live.stickers.DynamicAdapter;
import com.selvavo.app.ui.message.fandom.adapter.FandomAlbumAdapter;
import com.selvavo.app.ui.message.fandom.adapter.FandomAlbumAdapter$FandomAlbumViewHolder$initImageView$adapter$1$onCreateViewHolder$1;
import com.selvavo.app.ui.message.fandom.adapter.FandomAlbumAdapter$FandomAlbumViewHolder$initOneImageView$adapter$1$onCreateViewHolder$1;
import com.selvavo.app.ui.message.fandom.adapter.FandomMemberAdapter;
import com.selvavo.app.ui.moment.helper.LinearLayoutHelperKt$renderMediaImage$adapter$1$onCreateViewHolder$1;
import com.selvavo.app.ui.moment.helper.LinearLayoutHelperKt$renderMediaImages$adapter$1$onCreateViewHolder$1;
import com.selvavo.app.ui.rank.adapter.RankAdapter;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    /**
     * First bound argument, and its role changes with the selector. For selectors 5, 9 and 13 it
     * is a media list; elsewhere it is a manager, context, provider, holder, adapter or data item.
     */
    public final Object b;
    // selects which action invoke() runs
    public final int a;
    /**
     * Second bound argument, cast per branch. For selectors 6, 10 and 12 it is the ImageView
     * handed to the image helper.
     */
    public final Object c;
    /**
     * Third bound argument. For selectors 5, 9 and 13 it is the ImageView, and for 6, 10 and 12 it
     * is the single Media.
     */
    public final Object d;
    
    @Override
    public Object invoke() {
        // Each branch casts in its own order, so one field can hold different roles. In case 4, b
        // is the data item and d the holder, while in case 8, b is the holder and c the item.
        switch (a) {
            case 0: {
                BaseRoomConnectionManager self = (BaseRoomConnectionManager) b;
                BaseRoomConnectionManager.DriverWrapper driverWrapper = (BaseRoomConnectionManager.DriverWrapper) c;
                String sql = (String) d;
                // Forwards the manager, wrapper and SQL string unchanged and returns that call's
                // result.
                return BaseRoomConnectionManager.DriverWrapper.a(self, driverWrapper, sql);
            }
            case 1: {
                Context context = (Context) b;
                Function0 onPermissionGranted = (Function0) c;
                Function0 onPermissionDenied = (Function0) d;
                // Both Function0 callbacks are passed on as objects, and this branch itself calls
                // neither of them.
                return HelperCompatKt.requestCameraAudioOrElse(context, onPermissionGranted, onPermissionDenied);
            }
            case 2: {
                CustomTextMessageItemProvider provider = (CustomTextMessageItemProvider) b;
                TextView view = (TextView) c;
                UiMessage message = (UiMessage) d;
                return CustomTextMessageItemProvider.translateMessage(provider, view, message);
            }
            case 3: {
                ViewHolder holder = (ViewHolder) b;
                UiMessage message = (UiMessage) c;
                Transfer transfer = (Transfer) d;
                return TransferMessageProvider.openTransferDetails(holder, message, transfer);
            }
            case 4: {
                FamilyMembers self = (FamilyMembers) b;
                FamilyDetailsMembersAdapter adapter = (FamilyDetailsMembersAdapter) c;
                FamilyDetailsMembersAdapter.FamilyDetailsMembersViewHolder holder = (FamilyDetailsMembersAdapter.FamilyDetailsMembersViewHolder) d;
                return FamilyDetailsMembersAdapter.FamilyDetailsMembersViewHolder.onMemberClick(self, adapter, holder);
            }
            case 5: {
                // The List<Media> cast is unchecked because of type erasure. A list holding other
                // element types passes here and fails only when an element is later read as Media.
                List<Media> medias = (List<Media>) b;
                GirlGardenAdapter$GirlGardenItemHolder$initImageView$adapter$1$onCreateViewHolder$1 adapter = (GirlGardenAdapter$GirlGardenItemHolder$initImageView$adapter$1$onCreateViewHolder$1) c;
                ImageView imageView = (ImageView) d;
                return GirlGardenAdapter$GirlGardenItemHolder$initImageView$adapter$1$onCreateViewHolder$1.openBigImages(medias, adapter, imageView);
            }
            case 6: {
                // Unlike cases 5, 9 and 13, the single-image branches take the adapter first, then
                // the ImageView, then the Media; cases 10 and 12 repeat that order.
                GirlGardenAdapter$GirlGardenItemHolder$initOneImageView$adapter$1$onCreateViewHolder$1 adapter = (GirlGardenAdapter$GirlGardenItemHolder$initOneImageView$adapter$1$onCreateViewHolder$1) b;
                ImageView imageView = (ImageView) c;
                Media media = (Media) d;
                return GirlGardenAdapter$GirlGardenItemHolder$initOneImageView$adapter$1$onCreateViewHolder$1.openBigImage(adapter, imageView, media);
            }
            case 7: {
                StickersDynamic self = (StickersDynamic) b;
                DynamicAdapter adapter = (DynamicAdapter) c;
                DynamicAdapter.DynamicViewHolder holder = (DynamicAdapter.DynamicViewHolder) d;
                return DynamicAdapter.DynamicViewHolder.onSelectTap(self, adapter, holder);
            }
            case 8: {
                // Here the holder comes first and the adapter last, the reverse of case 4's order.
                FandomAlbumAdapter.FandomAlbumViewHolder holder = (FandomAlbumAdapter.FandomAlbumViewHolder) b;
                FandomAlbum self = (FandomAlbum) c;
                FandomAlbumAdapter adapter = (FandomAlbumAdapter) d;
                return FandomAlbumAdapter.FandomAlbumViewHolder.onAlbumClick(holder, self, adapter);
            }
            case 9: {
                List<Media> medias = (List<Media>) b;
                FandomAlbumAdapter$FandomAlbumViewHolder$initImageView$adapter$1$onCreateViewHolder$1 holder = (FandomAlbumAdapter$FandomAlbumViewHolder$initImageView$adapter$1$onCreateViewHolder$1) c;
                ImageView imageView = (ImageView) d;
                return FandomAlbumAdapter$FandomAlbumViewHolder$initImageView$adapter$1$onCreateViewHolder$1.openBigImages(medias, holder, imageView);
            }
            case 10: {
                FandomAlbumAdapter$FandomAlbumViewHolder$initOneImageView$adapter$1$onCreateViewHolder$1 holder = (FandomAlbumAdapter$FandomAlbumViewHolder$initOneImageView$adapter$1$onCreateViewHolder$1) b;
                ImageView imageView = (ImageView) c;
                Media image = (Media) d;
                return FandomAlbumAdapter$FandomAlbumViewHolder$initOneImageView$adapter$1$onCreateViewHolder$1.openBigImage(holder, imageView, image);
            }
            case 11: {
                FandomMemberAdapter.FandomMemberItemHolder self = (FandomMemberAdapter.FandomMemberItemHolder) b;
                FandomMemberAdapter adapter = (FandomMemberAdapter) c;
                Member member = (Member) d;
                return FandomMemberAdapter.FandomMemberItemHolder.showKickDialog(self, adapter, member);
            }
            case 12: {
                LinearLayoutHelperKt$renderMediaImage$adapter$1$onCreateViewHolder$1 adapter = (LinearLayoutHelperKt$renderMediaImage$adapter$1$onCreateViewHolder$1) b;
                ImageView imageView = (ImageView) c;
                Media media = (Media) d;
                return LinearLayoutHelperKt$renderMediaImage$adapter$1$onCreateViewHolder$1.openImage(adapter, imageView, media);
            }
            case 13: {
                List<Media> medias = (List<Media>) b;
                LinearLayoutHelperKt$renderMediaImages$adapter$1$onCreateViewHolder$1 adapter = (LinearLayoutHelperKt$renderMediaImages$adapter$1$onCreateViewHolder$1) c;
                ImageView imageView = (ImageView) d;
                return LinearLayoutHelperKt$renderMediaImages$adapter$1$onCreateViewHolder$1.openImages(medias, adapter, imageView);
            }
            // Catches selector 14 and every other value outside 0 to 13.
            default: {
                RankAdapter self = (RankAdapter) b;
                RankAdapter.RankItemHolder holder = (RankAdapter.RankItemHolder) c;
                UserContribute user = (UserContribute) d;
                return RankAdapter.RankItemHolder.onAvatarTap(self, holder, user);
            }
        }
    }

    /**
     * The second parameter is the selector. info, defaultImpl and factory fill b, c and d in that
     * order whatever the branch, so new c(adapter, 12, imageView, media) makes invoke() call
     * openImage(adapter, imageView, media).
     */
    public c(Object info, int i, Object defaultImpl, Object factory) {
        a = i;
        b = info;
        c = defaultImpl;
        d = factory;
    }
}
