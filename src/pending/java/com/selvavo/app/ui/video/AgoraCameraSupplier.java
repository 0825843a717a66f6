/*
 * Produces a value from one of six AgoraCameraActivity or rtcEventHandler helpers as a Kotlin
 * Function0. The index fixed at construction picks the helper, and invoke returns its result
 * unchanged.
 */
package com.selvavo.app.ui.video;

import kotlin.jvm.functions.Function0;

public final class AgoraCameraSupplier implements Function0 {
    public final int index;
    public final AgoraCameraActivity activity;

    public AgoraCameraSupplier(AgoraCameraActivity agoraCameraActivity, int index) {
        this.index = index;
        this.activity = agoraCameraActivity;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 3 reach activity helpers, while 4 and every other value reach the
        // rtcEventHandler helpers. An out-of-range index such as 9 therefore behaves like 5.
        switch (this.index) {
            case 0:
                return AgoraCameraActivity.q(this.activity);
            case 1:
                return AgoraCameraActivity.r(this.activity);
            case 2:
                return AgoraCameraActivity.l(this.activity);
            case 3:
                return AgoraCameraActivity.s(this.activity);
            case 4:
                return AgoraCameraActivity$rtcEventHandler$1.a(this.activity);
            default:
                return AgoraCameraActivity$rtcEventHandler$1.d(this.activity);
        }
    }
}
