/*
 * Wraps two no-argument ChooseImageActivity callbacks as one Function0 class. Index 0 calls an
 * activity helper, and every other index calls one from ChooseImageActivity$initView$1.
 */
package com.selvavo.app.ui.video;

import kotlin.jvm.functions.Function0;

public final class ChooseImageSupplier implements Function0 {
    public final int index;
    public final ChooseImageActivity activity;

    public ChooseImageSupplier(ChooseImageActivity chooseImageActivity, int index) {
        this.index = index;
        this.activity = chooseImageActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ChooseImageActivity.p(this.activity);
            default:
                return ChooseImageActivity$initView$1.a(this.activity);
        }
    }
}
