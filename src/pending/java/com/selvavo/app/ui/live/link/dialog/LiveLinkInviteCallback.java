package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Binds a LiveLinkInviteDialogFragment to one of three static handlers as a Function0, chosen by
 * the constructor's index.
 */
public final class LiveLinkInviteCallback implements Function0 {
    public final int index;
    public final LiveLinkInviteDialogFragment owner;

    public LiveLinkInviteCallback(LiveLinkInviteDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls acceptInvitation and 1 calls refuseInvitation. Every other value calls
        // showSettingDialog.
        switch (index) {
            case 0:
                return LiveLinkInviteDialogFragment.acceptInvitation(owner);
            case 1:
                return LiveLinkInviteDialogFragment.refuseInvitation(owner);
            default:
                return LiveLinkInviteDialogFragment.showSettingDialog(owner);
        }
    }
}
