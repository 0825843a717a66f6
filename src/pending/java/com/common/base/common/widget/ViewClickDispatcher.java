/*
 * Single View.OnClickListener that sends each click to one static handler, chosen by the kind
 * fixed at construction. Values 0 through 28 each select a different class. Any other value,
 * negative or larger, goes to EditBirthdayActivity.noOpClick. Every handler receives only the
 * clicked view.
 */
package com.common.base.common.widget;

import android.view.View;

import com.ixteren.wang.common.widget.BannerViewPager;
import com.selvavo.app.helper.RadioGroupHelperKt;
import com.selvavo.app.im.ui.CustomerDetailsActivity;
import com.selvavo.app.ui.auto.AutoEditDialog;
import com.selvavo.app.ui.call.VideoCallNewActivity;
import com.selvavo.app.ui.call.widget.VideoCallMenuView;
import com.selvavo.app.ui.call.widget.WaitCallVideoView;
import com.selvavo.app.ui.dialog.MessageStoreDialogFragment;
import com.selvavo.app.ui.five.widget.AnchorApplyStateView;
import com.selvavo.app.ui.gift.GiftRoomTargetView;
import com.selvavo.app.ui.live.dialog.LiveAnchorListDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveCallSetDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveMoreDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveSetGoalDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveSetWishDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveUserListDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveWishGiftDialogFragment;
import com.selvavo.app.ui.live.dialog.LiveWishGoalDialogFragment;
import com.selvavo.app.ui.live.im.LiveImChatDialogFragment;
import com.selvavo.app.ui.live.im.LiveImListDialogFragment;
import com.selvavo.app.ui.live.share.LiveShareDialogFragment;
import com.selvavo.app.ui.live.stickers.LiveInteractionDialogFragment;
import com.selvavo.app.ui.live.stickers.LiveSettingInteractionDialogFragment;
import com.selvavo.app.ui.message.fandom.dialog.FandomCreateDialogFragment;
import com.selvavo.app.ui.message.fandom.dialog.FandomLevelDialogFragment;
import com.selvavo.app.ui.message.fandom.dialog.FandomMoreDialogFragment;
import com.selvavo.app.ui.moment.dialog.DialogMomentLabelFragment;
import com.selvavo.app.ui.moment.dialog.DialogMomentMoreFragment;
import com.selvavo.app.ui.personal.edit.EditBirthdayActivity;

/**
 * 点击事件分发器
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Picks the handler in onClick; because the field is final, one listener instance always
     * routes to the same handler.
     */
    public final int kind;

    /**
     * No range check happens here; an out-of-range kind is accepted and later handled by the
     * default case.
     */
    public ViewClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its call, so exactly one handler runs per click and no
        // case falls through into the next.
        switch (kind) {
            // Kind 0 goes to LoadingView in this same package; kinds 1 and 2 go to BannerViewPager
            // and to the Kotlin file-level class RadioGroupHelperKt.
            case 0: {
                LoadingView.onViewClick(view);
                return;
            }
            case 1: {
                BannerViewPager.onViewClick(view);
                return;
            }
            case 2: {
                RadioGroupHelperKt.ignoreView(view);
                return;
            }
            // Kinds 3 and 4 go to CustomerDetailsActivity and AutoEditDialog; both expose a static
            // ignoreClick.
            case 3: {
                CustomerDetailsActivity.ignoreClick(view);
                return;
            }
            case 4: {
                AutoEditDialog.ignoreClick(view);
                return;
            }
            // Kinds 5 to 7 go to the video call classes: the activity's onSwitchCameraClick, then
            // the menu view and the waiting view.
            case 5: {
                VideoCallNewActivity.onSwitchCameraClick(view);
                return;
            }
            case 6: {
                VideoCallMenuView.onViewClick(view);
                return;
            }
            case 7: {
                WaitCallVideoView.onListenerClick(view);
                return;
            }
            case 8: {
                MessageStoreDialogFragment.onNoopClick(view);
                return;
            }
            case 9: {
                AnchorApplyStateView.ignoreClick(view);
                return;
            }
            case 10: {
                GiftRoomTargetView.onViewClick(view);
                return;
            }
            // Kinds 11 through 18 cover the fragments of the live.dialog package, each reached
            // through its own static click method.
            case 11: {
                LiveAnchorListDialogFragment.onEmptyClick(view);
                return;
            }
            case 12: {
                LiveCallSetDialogFragment.onNoOpClick(view);
                return;
            }
            case 13: {
                LiveMoreDialogFragment.onEmptyClick(view);
                return;
            }
            case 14: {
                LiveSetGoalDialogFragment.onNoOpClick(view);
                return;
            }
            case 15: {
                LiveSetWishDialogFragment.onNoOpClick(view);
                return;
            }
            case 16: {
                LiveUserListDialogFragment.onNoOpClick(view);
                return;
            }
            case 17: {
                LiveWishGiftDialogFragment.onEmptyClick(view);
                return;
            }
            case 18: {
                LiveWishGoalDialogFragment.onEmptyClick(view);
                return;
            }
            // Kinds 19 and 20 go to the two live IM dialog fragments, kind 21 to the share dialog,
            // and kinds 22 and 23 to the two sticker interaction dialogs.
            case 19: {
                LiveImChatDialogFragment.onIgnoreClick(view);
                return;
            }
            case 20: {
                LiveImListDialogFragment.onIgnoreClick(view);
                return;
            }
            case 21: {
                LiveShareDialogFragment.onEmptyClick(view);
                return;
            }
            case 22: {
                LiveInteractionDialogFragment.onPlaceholderClick(view);
                return;
            }
            case 23: {
                LiveSettingInteractionDialogFragment.onPlaceholderClick(view);
                return;
            }
            // Kinds 24 to 26 go to the fandom dialog fragments; FandomMoreDialogFragment is
            // reached through consumeClick rather than an onNoOpClick method.
            case 24: {
                FandomCreateDialogFragment.onNoOpClick(view);
                return;
            }
            case 25: {
                FandomLevelDialogFragment.onNoOpClick(view);
                return;
            }
            case 26: {
                FandomMoreDialogFragment.consumeClick(view);
                return;
            }
            // Kinds 27 and 28 go to the two moment dialog fragments.
            case 27: {
                DialogMomentLabelFragment.onNoopClick(view);
                return;
            }
            case 28: {
                DialogMomentMoreFragment.onNoopClick(view);
                return;
            }
            // Reached for kind 29 and for every value outside 0 to 28, such as -1 or 100, so a
            // mistyped kind routes here without any error.
            default: {
                EditBirthdayActivity.noOpClick(view);
            }
        }
    }


}
