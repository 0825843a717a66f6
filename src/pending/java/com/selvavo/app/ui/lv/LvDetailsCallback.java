/*
 * One-argument callback bound to an LvDetailsActivity; kind selects which static handler receives
 * the argument and how it is cast, as a List for tab data or as an Integer otherwise.
 */
package com.selvavo.app.ui.lv;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LvDetailsCallback implements Function1 {
    public final int kind;
    public final LvDetailsActivity activity;

    public LvDetailsCallback(LvDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LvDetailsActivity.setTabData(this.activity, (List) obj);
            case 1:
                return LvDetailsActivity.hideLoadingView(this.activity, (Integer) obj);
            default:
                // Unboxed to int here, so a null argument throws NullPointerException, unlike kind
                // 1, which passes the Integer through boxed.
                return LvDetailsActivity.showBenefit(this.activity, ((Integer) obj).intValue());
        }
    }
}
