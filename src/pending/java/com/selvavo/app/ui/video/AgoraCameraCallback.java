/*
 * Lets one Function1 class stand in for three AgoraCameraActivity callbacks. The index stored at
 * construction picks the helper, and invoke hands it the activity plus the cast argument.
 */
package com.selvavo.app.ui.video;

import com.ixteren.wang.media.model.FileBean;

import kotlin.jvm.functions.Function1;

public final class AgoraCameraCallback implements Function1 {
    public final int index;
    public final AgoraCameraActivity activity;

    public AgoraCameraCallback(AgoraCameraActivity agoraCameraActivity, int index) {
        this.index = index;
        this.activity = agoraCameraActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 0 and the default both take a FileBean but reach different helpers. Only case 1
        // takes a String.
        switch (this.index) {
            case 0:
                return AgoraCameraActivity.m(this.activity, (FileBean) obj);
            case 1:
                return AgoraCameraActivity.p(this.activity, (String) obj);
            default:
                return AgoraCameraActivity.t(this.activity, (FileBean) obj);
        }
    }
}
