/*
 * No-argument Kotlin callback on a LoginActivity: kind 0 runs the login-account click handler and
 * any other kind runs the register handler, returning whatever that handler returns.
 */
package com.selvavo.app.ui.login;

import kotlin.jvm.functions.Function0;

public final class LoginActivityCallback implements Function0 {
    public final int kind;
    public final LoginActivity activity;

    public LoginActivityCallback(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginActivity.onLoginAccountClick(this.activity);
            default:
                return LoginActivity.onRegisterClick(this.activity);
        }
    }
}
