/*
 * Exposes two no-argument actions of a LiveCallGiftDialogFragment as a Kotlin callback. Id 0 runs
 * onConfirmClick and every other id runs onHelpClick. Whatever the handler returns is passed back
 * unchanged.
 */
package com.selvavo.app.ui.live.open;

import kotlin.jvm.functions.Function0;

public final class LiveCallGiftFunction implements Function0 {
    public final int id;
    public final LiveCallGiftDialogFragment target;

    /**
     * The fragment is held for the life of this callback, so the callback must not outlive the
     * fragment's view.
     */
    public LiveCallGiftFunction(LiveCallGiftDialogFragment liveCallGiftDialogFragment, int i) {
        this.id = i;
        this.target = liveCallGiftDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LiveCallGiftDialogFragment.onConfirmClick(this.target);
            default:
                return LiveCallGiftDialogFragment.onHelpClick(this.target);
        }
    }
}
