package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Wraps two static LivePkContributionDialogFragment handlers as a Function0 bound to one fragment,
 * selected by the index given at construction.
 */
public final class LivePkContributionCallback implements Function0 {
    public final int index;
    public final LivePkContributionDialogFragment owner;

    public LivePkContributionCallback(LivePkContributionDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls dismissDialog. Every other value calls confirmGiftAndDismiss, and its
        // return is passed back unchanged.
        switch (index) {
            case 0:
                return LivePkContributionDialogFragment.dismissDialog(owner);
            default:
                return LivePkContributionDialogFragment.confirmGiftAndDismiss(owner);
        }
    }
}
