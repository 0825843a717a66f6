/*
 * Runs AnchorCallRatingView's like-rating or call-rating click handler for the stored view when
 * the no-argument callback is invoked, and returns its result.
 */
package com.selvavo.app.ui.five.widget;

import kotlin.jvm.functions.Function0;

public final class AnchorCallRatingViewTask implements Function0 {
    public final int kind;
    public final AnchorCallRatingView target;

    public AnchorCallRatingViewTask(AnchorCallRatingView anchorCallRatingView, int i) {
        this.kind = i;
        this.target = anchorCallRatingView;
    }

    public final Object invoke() {
        // Kind 0 runs onRateLikeClick; any other kind runs onRateCallClick.
        switch (this.kind) {
            case 0:
                return AnchorCallRatingView.onRateLikeClick(this.target);
            default:
                return AnchorCallRatingView.onRateCallClick(this.target);
        }
    }
}
