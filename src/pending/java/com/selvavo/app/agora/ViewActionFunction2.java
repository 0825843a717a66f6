/*
 * Lets many unrelated screens and views register a two-argument Kotlin callback without each
 * needing its own class. The constructor captures a target object and a kind, and invoke casts the
 * target and both arguments to the types the chosen branch needs, then returns the static method's
 * result. The caller must pair each kind with a target of the matching class and pass arguments of
 * the expected types, because a mismatch only shows up as a ClassCastException when invoke runs.
 * Many branches take two Integers for insets or padding, while others take a Boolean flag with a
 * String.
 */
package com.selvavo.app.agora;

import com.fennonia.net.response.Gift;
import com.fennonia.net.response.SimpleUser;
import com.selvavo.app.im.provider.SystemMessageItemProvider;
import com.selvavo.app.im.ui.dialog.MediaVideoAdapter;
import com.selvavo.app.im.ui.media.VideoPreviewActivity;
import com.selvavo.app.im.ui.transfer.TransferDetailsActivity;
import com.selvavo.app.ui.badge.BadgeActivity;
import com.selvavo.app.ui.call.widget.MessageCallView;
import com.selvavo.app.ui.five.family.FamilyCreateActivity;
import com.selvavo.app.ui.garden.details.GardenDetailsActivity;
import com.selvavo.app.ui.gift.GiftDialogFragment;
import com.selvavo.app.ui.live.share.LiveRecentChatListView;
import com.selvavo.app.ui.live.widget.LiveGiftView;
import com.selvavo.app.ui.lv.LvDetailsActivity;
import com.selvavo.app.ui.personal.UserDetailsActivity;
import com.selvavo.app.ui.personal.wall.GiftWallActivity;
import com.selvavo.app.ui.prop.PropStoreActivity;
import com.selvavo.app.ui.talk.backpack.RoomBackpackActivity;
import com.selvavo.app.ui.talk.share.RecentChatListView;
import com.selvavo.app.ui.talk.viewer.ViewerOnlineView;
import com.selvavo.app.ui.widget.SVGACachePreviewView;
import com.selvavo.app.ui.widget.SVGACacheView;

import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that forwards to a static target on the captured object;
 * {@code kind} selects the target.
 */
public final class ViewActionFunction2 implements Function2 {

    /**
     * Chooses the branch in invoke: 0 to 19 name specific targets, and any other value goes to the
     * default.
     */
    public final int kind;

    /**
     * Typed only as Object so one class can serve every branch; each case casts it to its own
     * class.
     */
    public final Object target;

    public ViewActionFunction2(
            Object target,
            int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Argument order is not the same in every branch, so check the case before changing how a
        // caller supplies first and second.
        switch (kind) {
            case 0: {
                return MediaPlayerEx.onLocalPathReady((MediaPlayerEx) target, (Boolean) first, (String) second);
            }

            case 1: {
                // Unlike the other branches, the captured target is passed as the second parameter
                // and is cast to the im-kit ViewHolder rather than to a screen class.
                return SystemMessageItemProvider.dispatchOnMainThread((Integer) first, (ViewHolder) target, (String) second);
            }

            case 2: {
                return MediaVideoAdapter.MediaVideoItemHolder.onPathLoaded((MediaVideoAdapter.MediaVideoItemHolder) target, (Boolean) first, (String) second);
            }

            case 3: {
                return VideoPreviewActivity.playVideoWhenReady((VideoPreviewActivity) target, (Boolean) first, (String) second);
            }

            case 4: {
                return TransferDetailsActivity.showSendHint((TransferDetailsActivity) target, (String) first, (String) second);
            }

            case 5: {
                return BadgeActivity.applyInsetPadding((BadgeActivity) target, (Integer) first, (Integer) second);
            }

            case 6: {
                return MessageCallView.applyBottomInset((MessageCallView) target, (Integer) first, (Integer) second);
            }

            case 7: {
                return FamilyCreateActivity.onAvatarUploaded((FamilyCreateActivity) target, (String) first, (String) second);
            }

            case 8: {
                return GardenDetailsActivity.applySystemBarInsets((GardenDetailsActivity) target, (Integer) first, (Integer) second);
            }

            case 9: {
                return GiftDialogFragment.onGiftSelectChanged((GiftDialogFragment) target, (Gift) first, (Boolean) second);
            }

            case 10: {
                // The arguments are swapped when forwarded: second is the List and first the
                // Boolean, so invoking with (true, list) becomes postConversations(target, list,
                // true).
                return LiveRecentChatListView.postConversations((LiveRecentChatListView) target, (List) second, (Boolean) first);
            }

            case 11: {
                return LiveGiftView.playAnimCallback((LiveGiftView) target, (Integer) first, (String) second);
            }

            case 12: {
                return LvDetailsActivity.applyBottomPadding((LvDetailsActivity) target, (Integer) first, (Integer) second);
            }

            case 13: {
                return UserDetailsActivity.onBottomPaddingChanged((UserDetailsActivity) target, (Integer) first, (Integer) second);
            }

            case 14: {
                return GiftWallActivity.applyBottomPadding((GiftWallActivity) target, (Integer) first, (Integer) second);
            }

            case 15: {
                return PropStoreActivity.applyBottomInset((PropStoreActivity) target, (Integer) first, (Integer) second);
            }

            case 16: {
                return RoomBackpackActivity.onUploadLimitChecked((RoomBackpackActivity) target, (Boolean) first, (Integer) second);
            }

            case 17: {
                // Uses the same swapped order as kind 10: the List comes from second and the
                // Boolean from first.
                return RecentChatListView.postLoadedData((RecentChatListView) target, (List) second, (Boolean) first);
            }

            case 18: {
                return ViewerOnlineView.toggleAdmin((ViewerOnlineView) target, (SimpleUser) first, (Integer) second);
            }

            case 19: {
                // Also swapped: second supplies the String and first the Boolean.
                return SVGACachePreviewView.playCachedPath((SVGACachePreviewView) target, (String) second, (Boolean) first);
            }

            // Any kind outside 0 to 19, such as 20, lands here and needs an SVGACacheView target.
            default:
                return SVGACacheView.replayAnimation((SVGACacheView) target, (Boolean) first, (String) second);
        }
    }
}
