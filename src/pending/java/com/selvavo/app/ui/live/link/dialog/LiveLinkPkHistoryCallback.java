package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Wraps two static LiveLinkPkHistoryDialogFragment handlers as a Function0 tied to one fragment.
 * The constructor's index picks which handler runs.
 */
public final class LiveLinkPkHistoryCallback implements Function0 {
    public final int index;
    public final LiveLinkPkHistoryDialogFragment owner;

    public LiveLinkPkHistoryCallback(LiveLinkPkHistoryDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls dismissDialog and any other value calls dismissFromBack. Both receive the
        // same owner.
        switch (index) {
            case 0:
                return LiveLinkPkHistoryDialogFragment.dismissDialog(owner);
            default:
                return LiveLinkPkHistoryDialogFragment.dismissFromBack(owner);
        }
    }
}
