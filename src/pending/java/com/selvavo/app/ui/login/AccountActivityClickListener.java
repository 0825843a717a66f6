/*
 * Click listener that routes a view click, with the clicked view, to a static handler on the login
 * or register activity, picking the handler by kind.
 */
package com.selvavo.app.ui.login;

import android.view.View;

import com.common.base.common.base.BaseAppActivity;

public final class AccountActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseAppActivity activity;

    public AccountActivityClickListener(BaseAppActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a LoginAccountActivity and any other value a RegisterAccountActivity; a
        // mismatched activity fails at the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                LoginAccountActivity.onLoginClick((LoginAccountActivity) this.activity, view);
                return;
            default:
                RegisterAccountActivity.onRegisterClick((RegisterAccountActivity) this.activity, view);
                return;
        }
    }
}
