package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Packs three LiveLinkInviteSettingDialogFragment handlers into one Function0 class. The index set
 * at construction picks which handler receives the bound fragment.
 */
public final class LiveLinkInviteSettingCallback implements Function0 {
    public final int index;
    public final LiveLinkInviteSettingDialogFragment owner;

    public LiveLinkInviteSettingCallback(LiveLinkInviteSettingDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 and 1 select the two dismiss handlers. Any other value, for example 2 or 7,
        // selects handleConfirmClick.
        switch (index) {
            case 0:
                return LiveLinkInviteSettingDialogFragment.handleFirstDismiss(owner);
            case 1:
                return LiveLinkInviteSettingDialogFragment.handleSecondDismiss(owner);
            default:
                return LiveLinkInviteSettingDialogFragment.handleConfirmClick(owner);
        }
    }
}
