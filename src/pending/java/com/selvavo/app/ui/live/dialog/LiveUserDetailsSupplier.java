/*
 * Forwards a no-argument action from the user-details dialog to one of ten static handlers, such
 * as follow, report, mute or block, chosen by a fixed code.
 */
package com.selvavo.app.ui.live.dialog;

import kotlin.jvm.functions.Function0;

public final class LiveUserDetailsSupplier implements Function0 {
    /**
     * Codes 0 through 8 map to follow, mention, report, chat, gift, homepage, mute, kick out and
     * manager in that order. Code 9 or any unmatched value reaches the block handler, so an
     * out-of-range code blocks instead of failing.
     */
    public final int action;
    public final LiveUserDetailsDialogFragment owner;

    public LiveUserDetailsSupplier(LiveUserDetailsDialogFragment liveUserDetailsDialogFragment, int i) {
        this.action = i;
        this.owner = liveUserDetailsDialogFragment;
    }

    @Override
    public final Object invoke() {
        // The handler's result is returned as-is to the caller of invoke.
        switch (action) {
            case 0:
                return LiveUserDetailsDialogFragment.onFollowClick(this.owner);
            case 1:
                return LiveUserDetailsDialogFragment.onMentionClick(this.owner);
            case 2:
                return LiveUserDetailsDialogFragment.onReportClick(this.owner);
            case 3:
                return LiveUserDetailsDialogFragment.onChatClick(this.owner);
            case 4:
                return LiveUserDetailsDialogFragment.onGiftClick(this.owner);
            case 5:
                return LiveUserDetailsDialogFragment.onHomepageClick(this.owner);
            case 6:
                return LiveUserDetailsDialogFragment.onMuteClick(this.owner);
            case 7:
                return LiveUserDetailsDialogFragment.onKickOutClick(this.owner);
            case 8:
                return LiveUserDetailsDialogFragment.onManagerClick(this.owner);
            default:
                return LiveUserDetailsDialogFragment.onBlockClick(this.owner);
        }
    }
}
