package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Binds a LiveLinkSearchDialogFragment and an index into a Function0 that later runs one of two
 * static handlers.
 */
public final class LiveLinkSearchCallback implements Function0 {
    public final int index;
    public final LiveLinkSearchDialogFragment owner;

    public LiveLinkSearchCallback(LiveLinkSearchDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 runs onTapDismiss. Every other value, negatives included, runs onCloseInput.
        switch (index) {
            case 0:
                return LiveLinkSearchDialogFragment.onTapDismiss(owner);
            default:
                return LiveLinkSearchDialogFragment.onCloseInput(owner);
        }
    }
}
