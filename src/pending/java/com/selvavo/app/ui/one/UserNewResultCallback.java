/*
 * Relays two kinds of result into UserNewFragment through one Kotlin one-argument function: an
 * Integer status for type 0 and a List of users for any other type.
 */
package com.selvavo.app.ui.one;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class UserNewResultCallback implements Function1 {
    // Selects which callback runs.
    public final int type;
    public final UserNewFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Passing a value of the wrong class for the chosen type fails the cast with
        // ClassCastException.
        switch (this.type) {
            case 0:
                return UserNewFragment.onStatusChanged(this.fragment, (Integer) obj);
            default:
                return UserNewFragment.onUsersLoaded(this.fragment, (List) obj);
        }
    }

    public UserNewResultCallback(UserNewFragment userNewFragment, int i) {
        this.type = i;
        this.fragment = userNewFragment;
    }
}
