/*
 * Click listener for a LoginActivity that hands the click and its view to the user-agreement
 * handler when kind is 0, or to the privacy-policy handler for any other kind.
 */
package com.selvavo.app.ui.login;

import android.view.View;

public final class LoginActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginActivityClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LoginActivity.onUserAgreementClick(this.activity, view);
                return;
            default:
                LoginActivity.onPrivacyPolicyClick(this.activity, view);
                return;
        }
    }
}
