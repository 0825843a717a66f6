/*
 * Pairs an ApplyStepFourView with a selector to make a Function0. Its invoke() calls one of three
 * photo-tap callbacks on that view and returns what the callback returns.
 */
package com.selvavo.app.ui.apply.widget;

import kotlin.jvm.functions.Function0;

public final class ApplyStepFourViewDispatcher implements Function0 {
    // Picks which ApplyStepFourView callback invoke() runs.
    public final int selector;

    public ApplyStepFourViewDispatcher(ApplyStepFourView applyStepFourView, int i10) {
        this.selector = i10;
        this.view = applyStepFourView;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 pick the first two photos. Every other value, including 5 or a negative, reaches
        // onTapPhotoThree.
        switch (this.selector) {
            case 0:
                return ApplyStepFourView.onTapPhotoOne(this.view);
            case 1:
                return ApplyStepFourView.onTapPhotoTwo(this.view);
            default:
                return ApplyStepFourView.onTapPhotoThree(this.view);
        }
    }

    public final ApplyStepFourView view;
}
