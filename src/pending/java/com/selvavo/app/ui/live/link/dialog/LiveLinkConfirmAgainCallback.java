package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Binds a LiveLinkConfirmAgainDialogFragment and an index into a Function0. Later, that Function0
 * runs one of the fragment's two static handlers.
 */
public final class LiveLinkConfirmAgainCallback implements Function0 {
    public final int index;
    public final LiveLinkConfirmAgainDialogFragment owner;

    public LiveLinkConfirmAgainCallback(LiveLinkConfirmAgainDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 runs closeDialog. Any other index, including negatives, runs confirmAndDismiss
        // with the same owner.
        switch (index) {
            case 0:
                return LiveLinkConfirmAgainDialogFragment.closeDialog(owner);
            default:
                return LiveLinkConfirmAgainDialogFragment.confirmAndDismiss(owner);
        }
    }
}
