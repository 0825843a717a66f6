/*
 * Runs AnchorBalanceView's coin or diamond click handler for the stored view when the no-argument
 * callback is invoked, and returns its result.
 */
package com.selvavo.app.ui.five.widget;

import kotlin.jvm.functions.Function0;

public final class AnchorBalanceViewTask implements Function0 {
    public final int kind;
    public final AnchorBalanceView target;

    public AnchorBalanceViewTask(AnchorBalanceView anchorBalanceView, int i) {
        this.kind = i;
        this.target = anchorBalanceView;
    }

    public final Object invoke() {
        // Only kind 0 reaches the coin handler; every other value reaches the diamond one.
        switch (this.kind) {
            case 0:
                return AnchorBalanceView.onCoinClick(this.target);
            default:
                return AnchorBalanceView.onDiamondClick(this.target);
        }
    }
}
