/*
 * Turns a user dialog fragment and a kind code into a no-argument callback. Each control in the
 * dialog can use this one class while still reaching its own static handler on the fragment. The
 * kind chosen at construction fixes the handler for the whole life of the callback.
 */
package com.selvavo.app.ui.talk.viewer;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class TalkUserDialogAction implements Function0 {
    /**
     * Codes 0 to 12 each name a specific control, from the mic toggle (0) to close (12).
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ TalkUserDialogFragment fragment;

    public /* synthetic */ TalkUserDialogAction(TalkUserDialogFragment talkUserDialogFragment, int i) {
        this.kind = i;
        this.fragment = talkUserDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every handler receives only the fragment, because the callback passes nothing else. Any
        // kind outside 0 to 12, not just 13, runs the invite-to-seat handler.
        switch (this.kind) {
            case 0:
                return TalkUserDialogFragment.onMicToggled(this.fragment);
            case 1:
                return TalkUserDialogFragment.onKickTapped(this.fragment);
            case 2:
                return TalkUserDialogFragment.onBlockTapped(this.fragment);
            case 3:
                return TalkUserDialogFragment.onChatTapped(this.fragment);
            case 4:
                return TalkUserDialogFragment.onGiftTapped(this.fragment);
            case 5:
                return TalkUserDialogFragment.onCallTapped(this.fragment);
            case 6:
                return TalkUserDialogFragment.openUserDetails(this.fragment);
            case 7:
                return TalkUserDialogFragment.onAtTapped(this.fragment);
            case 8:
                return TalkUserDialogFragment.onAvatarTapped(this.fragment);
            case 9:
                return TalkUserDialogFragment.onBadgeTapped(this.fragment);
            case 10:
                return TalkUserDialogFragment.onFollowTapped(this.fragment);
            case 11:
                return TalkUserDialogFragment.onBackgroundTapped(this.fragment);
            case 12:
                return TalkUserDialogFragment.onCloseTapped(this.fragment);
            default:
                return TalkUserDialogFragment.onInviteSeatTapped(this.fragment);
        }
    }
}
