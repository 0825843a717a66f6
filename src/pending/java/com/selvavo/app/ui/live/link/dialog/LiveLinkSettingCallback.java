package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches to one of four static LiveLinkSettingDialogFragment handlers for a bound fragment,
 * chosen by a final index.
 */
public final class LiveLinkSettingCallback implements Function0 {
    public final int index;
    public final LiveLinkSettingDialogFragment owner;

    public LiveLinkSettingCallback(LiveLinkSettingDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indices 0, 1 and 2 pick onDismissTap, onCloseTap and onBlockUserTap. Any other value
        // picks onPkBlockUserTap.
        switch (index) {
            case 0:
                return LiveLinkSettingDialogFragment.onDismissTap(owner);
            case 1:
                return LiveLinkSettingDialogFragment.onCloseTap(owner);
            case 2:
                return LiveLinkSettingDialogFragment.onBlockUserTap(owner);
            default:
                return LiveLinkSettingDialogFragment.onPkBlockUserTap(owner);
        }
    }
}
