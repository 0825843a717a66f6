/*
 * Forwards a no-argument callback in the call-settings dialog: code 0 handles the set-call click,
 * code 1 switches live calling, and 2 or any other code handles the chosen call gift.
 */
package com.selvavo.app.ui.live.dialog;

import kotlin.jvm.functions.Function0;

public final class LiveCallSetSupplier implements Function0 {
    public final int action;
    public final LiveCallSetDialogFragment owner;

    public LiveCallSetSupplier(LiveCallSetDialogFragment liveCallSetDialogFragment, int i) {
        this.action = i;
        this.owner = liveCallSetDialogFragment;
    }

    @Override
    public final Object invoke() {
        // The handler's result is returned unchanged.
        switch (action) {
            case 0:
                return LiveCallSetDialogFragment.onSetLiveCallClick(this.owner);
            case 1:
                return LiveCallSetDialogFragment.invokeSwitchLiveCall(this.owner);
            default:
                return LiveCallSetDialogFragment.onLiveCallGiftChosen(this.owner);
        }
    }
}
