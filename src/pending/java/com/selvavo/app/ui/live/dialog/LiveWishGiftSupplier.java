/*
 * Forwards a no-argument callback in the wish-gift dialog: code 0 opens wish setting, code 1
 * toggles the wish, and 2 or any other code switches the wish on, returning the handler's result.
 */
package com.selvavo.app.ui.live.dialog;

import kotlin.jvm.functions.Function0;

public final class LiveWishGiftSupplier implements Function0 {
    public final int action;
    public final LiveWishGiftDialogFragment owner;

    public LiveWishGiftSupplier(LiveWishGiftDialogFragment liveWishGiftDialogFragment, int i) {
        this.action = i;
        this.owner = liveWishGiftDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched explicitly.
        switch (action) {
            case 0:
                return LiveWishGiftDialogFragment.onSetWishClick(this.owner);
            case 1:
                return LiveWishGiftDialogFragment.onWishToggleClick(this.owner);
            default:
                return LiveWishGiftDialogFragment.onSwitchWishOn(this.owner);
        }
    }
}
