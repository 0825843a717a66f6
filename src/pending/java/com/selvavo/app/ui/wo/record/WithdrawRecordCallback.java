/*
 * Forwards one argument to one of two WithdrawRecordActivity helpers as a Kotlin Function1, chosen
 * by the index fixed at construction.
 */
package com.selvavo.app.ui.wo.record;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WithdrawRecordCallback implements Function1 {
    public final int index;
    public final WithdrawRecordActivity activity;

    public WithdrawRecordCallback(WithdrawRecordActivity withdrawRecordActivity, int index) {
        this.index = index;
        this.activity = withdrawRecordActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 expects a List. Any other index expects an Integer, which is passed boxed and
        // may be null.
        switch (this.index) {
            case 0:
                return WithdrawRecordActivity.p(this.activity, (List) obj);
            default:
                return WithdrawRecordActivity.o(this.activity, (Integer) obj);
        }
    }
}
