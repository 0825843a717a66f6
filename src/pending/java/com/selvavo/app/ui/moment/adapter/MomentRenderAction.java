/*
 * Packs many unrelated two-value callbacks into one Kotlin no-argument function class. Each
 * instance holds an int code and two untyped Objects, and invoke casts both according to the code
 * before calling the matching static handler. The caller must pair each code with values of
 * exactly the types that branch casts to, in the same order. Nothing is checked at construction,
 * so a mismatch surfaces only as a ClassCastException on invoke.
 */
package com.selvavo.app.ui.moment.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.Banner;
import com.fennonia.net.response.Garden;
import com.fennonia.net.response.GiftRank;
import com.fennonia.net.response.Label;
import com.fennonia.net.response.LiveChat;
import com.fennonia.net.response.Media;
import com.selvavo.app.ui.moment.helper.LinearLayoutHelperKt$renderMediaVideo$adapter$1$onCreateViewHolder$1;
import com.selvavo.app.ui.moment.widget.MomentItemView;
import com.selvavo.app.ui.one.widget.AnchorMatchCallView;
import com.selvavo.app.ui.rank.GiftRankAdapter;
import com.selvavo.app.ui.talk.compat.TalkRoomCompat;
import com.selvavo.app.ui.talk.widget.GameLargeWinView;
import com.selvavo.app.ui.talk.widget.LiveBannerItemView;
import com.selvavo.app.ui.video.widget.RecordVideoPreview;
import com.selvavo.app.ui.video.widget.TakePhotoPreview;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

public final class MomentRenderAction implements Function0 {
    public final int type;
    /**
     * Its type depends on the code: a Label for code 0, a String for codes 6, 11 and 13, and a
     * view, holder, activity or serializer for the others.
     */
    public final Object first;
    /**
     * A String for codes 9, 10 and 12, a Function0 for code 6, and otherwise whatever object that
     * branch casts it to.
     */
    public final Object second;

    public MomentRenderAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MomentLabelSelectAdapter.MomentLabelItemHolder.handleAddTap((Label) this.first, (MomentLabelSelectAdapter) this.second);
            case 1:
                return LinearLayoutHelperKt$renderMediaVideo$adapter$1$onCreateViewHolder$1.openVideo((LinearLayoutHelperKt$renderMediaVideo$adapter$1$onCreateViewHolder$1) this.first, (Media) this.second);
            case 2:
                // Codes 2 and 3 both take a MomentItemView second, but 2 needs a FragmentActivity
                // first and 3 a Garden, so swapping the codes breaks the cast.
                return MomentItemView.deleteMoment((FragmentActivity) this.first, (MomentItemView) this.second);
            case 3:
                return MomentItemView.toggleTranslation((Garden) this.first, (MomentItemView) this.second);
            case 4:
                return AnchorMatchCallView.runPostMatchCall((AnchorMatchCallView) this.first, (Context) this.second);
            case 5:
                return GiftRankAdapter.GiftRankItemHolder.openUserDetails((GiftRank) this.first, (GiftRankAdapter.GiftRankItemHolder) this.second);
            case 6:
                // The Function0 is only forwarded to closeRoomNow; invoke does not call it.
                return TalkRoomCompat.closeRoomNow((String) this.first, (Function0) this.second);
            case 7:
                return GameLargeWinView.delegateShowJoinRoom((GameLargeWinView) this.first, (LiveChat) this.second);
            case 8:
                return LiveBannerItemView.dispatchBannerClick((LiveBannerItemView) this.first, (Banner) this.second);
            case 9:
                return RecordVideoPreview.notifyConfirm((RecordVideoPreview) this.first, (String) this.second);
            case 10:
                return TakePhotoPreview.notifyConfirm((TakePhotoPreview) this.first, (String) this.second);
            // The String goes first for codes 11 and 13 but second for code 12, following each
            // serializer method's own parameter order.
            case 11:
                return SealedClassSerializer.c((String) this.first, (SealedClassSerializer) this.second);
            case 12:
                return EnumSerializer.a((EnumSerializer) this.first, (String) this.second);
            // Any code outside 0 to 12, such as 13 or -1, lands here and needs a String first and
            // an ObjectSerializer second.
            default:
                return ObjectSerializer.b((String) this.first, (ObjectSerializer) this.second);
        }
    }
}
