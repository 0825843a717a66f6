/*
 * Receives loaded user details or a load status for UserDetailsActivity through one Kotlin
 * one-argument function, with the type deciding which.
 */
package com.selvavo.app.ui.personal;

import com.fennonia.net.response.UserDetails;

import kotlin.jvm.functions.Function1;

public final class UserDetailsCallback implements Function1 {
    // Selects which callback runs.
    public final int type;
    public final UserDetailsActivity activity;

    @Override
    public final Object invoke(Object obj) {
        // Type 0 needs a UserDetails argument and binds it; any other type needs an Integer
        // status, and a mismatch throws ClassCastException at the cast.
        switch (this.type) {
            case 0:
                return UserDetailsActivity.bindUserDetails(this.activity, (UserDetails) obj);
            default:
                return UserDetailsActivity.onLoadStatusChanged(this.activity, (Integer) obj);
        }
    }

    public UserDetailsCallback(UserDetailsActivity userDetailsActivity, int i) {
        this.type = i;
        this.activity = userDetailsActivity;
    }
}
