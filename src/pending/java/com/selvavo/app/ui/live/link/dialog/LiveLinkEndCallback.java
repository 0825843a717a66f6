package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches to one of five static LiveLinkEndDialogFragment handlers for a bound fragment,
 * selected by a fixed index.
 */
public final class LiveLinkEndCallback implements Function0 {
    public final int index;
    public final LiveLinkEndDialogFragment owner;

    public LiveLinkEndCallback(LiveLinkEndDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 3 each map to one named handler, and 4 or any other value calls onEndPkTap.
        // Creators hold these numbers, so keep the order stable when adding cases.
        switch (index) {
            case 0:
                return LiveLinkEndDialogFragment.dismissOnCloseTap(owner);
            case 1:
                return LiveLinkEndDialogFragment.dismissOnCancelTap(owner);
            case 2:
                return LiveLinkEndDialogFragment.dismissOnTap(owner);
            case 3:
                return LiveLinkEndDialogFragment.onEndLinkTap(owner);
            default:
                return LiveLinkEndDialogFragment.onEndPkTap(owner);
        }
    }
}
