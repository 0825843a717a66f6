/*
 * Wraps three no-argument LiveWishGoalView actions as Function0 objects keyed by kind and bound to
 * one view: showing the send button, sending a wish gift, and opening the gift panel.
 */
package com.selvavo.app.ui.live.widget;

import kotlin.jvm.functions.Function0;

public final class LiveWishGoalSupplier implements Function0 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveWishGoalView target;

    public LiveWishGoalSupplier(LiveWishGoalView liveWishGoalView, int kind) {
        this.kind = kind;
        this.target = liveWishGoalView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveWishGoalView.showSendButton(this.target);
            case 1:
                return LiveWishGoalView.sendWishGift(this.target);
            // Any kind other than 0 or 1 opens the gift panel.
            default:
                return LiveWishGoalView.openGiftPanel(this.target);
        }
    }
}
