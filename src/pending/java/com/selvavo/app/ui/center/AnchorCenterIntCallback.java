/*
 * Adapts two AnchorCenterActivity media callbacks, each taking two ints, to Kotlin Function2.
 * invoke unboxes both arguments from Integer and passes them with the stored activity to
 * openImageMedia$lambda$44 for id 0, or to openMusicMedia$lambda$63 for any other id.
 */
package com.selvavo.app.ui.center;

import kotlin.jvm.functions.Function2;

public final class AnchorCenterIntCallback implements Function2 {
    // Selects which activity callback this instance forwards to.
    public final int lambdaId;
    public final AnchorCenterActivity activity;

    public AnchorCenterIntCallback(AnchorCenterActivity anchorCenterActivity, int i) {
        this.lambdaId = i;
        this.activity = anchorCenterActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                // intValue on a null argument throws NullPointerException, so both arguments must
                // be non-null Integers.
                return AnchorCenterActivity.openImageMedia$lambda$44(this.activity, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
            default:
                return AnchorCenterActivity.openMusicMedia$lambda$63(this.activity, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
        }
    }
}
