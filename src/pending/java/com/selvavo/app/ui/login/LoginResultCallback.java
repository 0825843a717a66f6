/*
 * One-argument callback whose stored target changes meaning with kind: for 0 the target is a Login
 * and the argument a FragmentActivity, otherwise the target is a LoginActivity and the argument an
 * UpdateApp.
 */
package com.selvavo.app.ui.login;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.Login;
import com.fennonia.net.response.UpdateApp;

import kotlin.jvm.functions.Function1;

public final class LoginResultCallback implements Function1 {
    public final int kind;
    /**
     * Typed as Object because the two kinds store unrelated types; the cast in invoke must match
     * the kind chosen at construction.
     */
    public final Object target;

    public LoginResultCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LoginCompat$loginAccount$1.showProhibitedDialog((Login) this.target, (FragmentActivity) obj);
            default:
                return LoginActivity.showUpdateDialog((LoginActivity) this.target, (UpdateApp) obj);
        }
    }
}
