/*
 * Kotlin no-argument callback that forwards to one of two static activity handlers, chosen by the
 * kind given at construction, and returns that handler's result.
 */
package com.selvavo.app.ui.login;

import com.common.base.common.base.BaseAppActivity;

import kotlin.jvm.functions.Function0;

public final class AccountActivityCallback implements Function0 {
    public final int kind;
    public final BaseAppActivity activity;

    public AccountActivityCallback(BaseAppActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginAccountActivity.startRegisterActivity((LoginAccountActivity) this.activity);
            default:
                // Every kind other than 0 lands here, so activity must then be a
                // RegisterAccountActivity or the cast throws ClassCastException.
                return RegisterAccountActivity.togglePasswordVisibility((RegisterAccountActivity) this.activity);
        }
    }
}
