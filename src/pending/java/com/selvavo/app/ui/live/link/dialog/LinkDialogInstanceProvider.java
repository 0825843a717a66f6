/*
 * Returns the result of one zero-argument call chosen by an index fixed at construction, so one
 * Function0 class covers fifteen distinct calls. The targets span link dialogs, StickersCompat,
 * TalkRoomMenuView, TalkUserDialogFragment, AgoraCameraActivity and FloatingTalkView. No owner
 * object is held, unlike the other dispatchers in this package.
 */
package com.selvavo.app.ui.live.link.dialog;

import com.selvavo.app.ui.live.stickers.StickersCompat;
import com.selvavo.app.ui.talk.room.widget.TalkRoomMenuView;
import com.selvavo.app.ui.talk.viewer.TalkUserDialogFragment;
import com.selvavo.app.ui.video.AgoraCameraActivity;
import com.selvavo.app.window.FloatingTalkView;

import kotlin.jvm.functions.Function0;

public final class LinkDialogInstanceProvider implements Function0 {
    /**
     * Read on every invoke call to pick the branch. It is final, so one instance always makes the
     * same call.
     */
    public final int index;

    public LinkDialogInstanceProvider(int index) {
        this.index = index;
    }

    /**
     * The selected method's return value is handed back unchanged as the Function0 result.
     */
    @Override
    public final Object invoke() {
        // Indices 0 to 13 map one-to-one to the calls listed below. Index 14 and every value
        // outside 0 to 13, negatives included, reach the default FloatingTalkView.quitRoomOnClose.
        switch (index) {
            case 0:
                return ((LiveLinkBlockUserDialogFragment.Companion) null).defaultCallback();
            case 1:
                return LiveLinkConsoleDialogFragment.ignoreTap();
            case 2:
                return LiveLinkEndDialogFragment.emptyAction();
            case 3:
                return LiveLinkInviteSettingDialogFragment.handleEmptyClick();
            case 4:
                return LiveLinkMenuListDialogFragment.onNoOpClick();
            case 5:
                return LiveLinkOptionDialogFragment.onCancelClick();
            case 6:
                return LiveLinkPkHistoryDialogFragment.emptyUnitAction();
            case 7:
                return LiveLinkSettingDialogFragment.onNoOpTap();
            case 8:
                return LiveLinkUserListDialogFragment.onNoOpTap();
            case 9:
                return LivePkContributionDialogFragment.doNothing();
            case 10:
                return StickersCompat.enableStickerTurn();
            case 11:
                return TalkRoomMenuView.openChatInput();
            case 12:
                return TalkUserDialogFragment.doNothing();
            case 13:
                return AgoraCameraActivity.switchCamera();
            default:
                return FloatingTalkView.quitRoomOnClose();
        }
    }
}
