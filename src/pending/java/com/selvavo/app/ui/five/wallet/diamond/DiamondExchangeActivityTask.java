/*
 * Runs one of two static DiamondExchangeActivity methods on the stored activity when the
 * no-argument callback is invoked, and returns that method's result.
 */
package com.selvavo.app.ui.five.wallet.diamond;

import kotlin.jvm.functions.Function0;

public final class DiamondExchangeActivityTask implements Function0 {
    public final int kind;
    public final DiamondExchangeActivity target;

    public DiamondExchangeActivityTask(DiamondExchangeActivity diamondExchangeActivity, int i) {
        this.kind = i;
        this.target = diamondExchangeActivity;
    }

    public final Object invoke() {
        // Kind 0 runs prefillAndFocusInput; any other kind runs confirmExchangeTap.
        switch (this.kind) {
            case 0:
                return DiamondExchangeActivity.prefillAndFocusInput(this.target);
            default:
                return DiamondExchangeActivity.confirmExchangeTap(this.target);
        }
    }
}
