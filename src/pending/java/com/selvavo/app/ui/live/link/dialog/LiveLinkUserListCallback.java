package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Turns three LiveLinkUserListDialogFragment handlers into Function0 values, each holding a
 * fragment and the index that selects its handler.
 */
public final class LiveLinkUserListCallback implements Function0 {
    public final int index;
    public final LiveLinkUserListDialogFragment owner;

    public LiveLinkUserListCallback(LiveLinkUserListDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls onCloseTap and 1 calls onDismissTap. All other values, such as 2 or -1,
        // call onSearchTap.
        switch (index) {
            case 0:
                return LiveLinkUserListDialogFragment.onCloseTap(owner);
            case 1:
                return LiveLinkUserListDialogFragment.onDismissTap(owner);
            default:
                return LiveLinkUserListDialogFragment.onSearchTap(owner);
        }
    }
}
