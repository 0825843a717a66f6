/*
 * Pairs an ApplyStepSixView with a selector to make a Function0. Its invoke() calls one of three
 * photo-tapped callbacks on that view and returns the callback's result.
 */
package com.selvavo.app.ui.apply.widget;

import kotlin.jvm.functions.Function0;

public final class ApplyStepSixViewDispatcher implements Function0 {
    // Picks which ApplyStepSixView callback invoke() runs.
    public final int selector;

    public ApplyStepSixViewDispatcher(ApplyStepSixView applyStepSixView, int i10) {
        this.selector = i10;
        this.view = applyStepSixView;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 select photos one and two. Any other value, including 3 or -1, runs
        // onPhotoThreeTapped.
        switch (this.selector) {
            case 0:
                return ApplyStepSixView.onPhotoOneTapped(this.view);
            case 1:
                return ApplyStepSixView.onPhotoTwoTapped(this.view);
            default:
                return ApplyStepSixView.onPhotoThreeTapped(this.view);
        }
    }

    public final ApplyStepSixView view;
}
