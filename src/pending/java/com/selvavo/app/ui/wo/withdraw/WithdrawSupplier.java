/*
 * Wraps two no-argument WithdrawActivity helpers as one Kotlin Function0. Index 0 calls one and
 * any other index the other, and invoke returns whatever the helper produces.
 */
package com.selvavo.app.ui.wo.withdraw;

import kotlin.jvm.functions.Function0;

public final class WithdrawSupplier implements Function0 {
    public final int index;
    public final WithdrawActivity activity;

    public WithdrawSupplier(WithdrawActivity withdrawActivity, int index) {
        this.index = index;
        this.activity = withdrawActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return WithdrawActivity.m(this.activity);
            default:
                return WithdrawActivity.o(this.activity);
        }
    }
}
