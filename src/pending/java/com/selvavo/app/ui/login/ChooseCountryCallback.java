/*
 * One-argument Kotlin callback bound to a ChooseCountryActivity; kinds 0 and 1 treat the argument
 * as a List, any other kind treats it as an Integer status, and the matching static handler's
 * return value is passed back.
 */
package com.selvavo.app.ui.login;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChooseCountryCallback implements Function1 {
    public final int kind;
    public final ChooseCountryActivity activity;

    public ChooseCountryCallback(ChooseCountryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChooseCountryActivity.onCountryKeyChanged(this.activity, (List) obj);
            case 1:
                return ChooseCountryActivity.onCountryDataChanged(this.activity, (List) obj);
            default:
                return ChooseCountryActivity.onStatusChanged(this.activity, (Integer) obj);
        }
    }
}
