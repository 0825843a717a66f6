package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Exposes four LiveLinkMenuListDialogFragment handlers as Function0 instances, each bound to a
 * fragment and a fixed index that picks the handler on every invoke.
 */
public final class LiveLinkMenuListCallback implements Function0 {
    public final int index;
    public final LiveLinkMenuListDialogFragment owner;

    public LiveLinkMenuListCallback(LiveLinkMenuListDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indices 0, 1 and 2 call the dismiss, search and PK history handlers in that order. Any
        // remaining value goes to onConfirmTabClick.
        switch (index) {
            case 0:
                return LiveLinkMenuListDialogFragment.onDismissClick(owner);
            case 1:
                return LiveLinkMenuListDialogFragment.onSearchClick(owner);
            case 2:
                return LiveLinkMenuListDialogFragment.onPkHistoryClick(owner);
            default:
                return LiveLinkMenuListDialogFragment.onConfirmTabClick(owner);
        }
    }
}
