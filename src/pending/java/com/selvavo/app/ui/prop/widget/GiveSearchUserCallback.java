/*
 * Kotlin one-argument callback that casts its argument to Personal and passes it, with the stored
 * view, to one of two static GiveSearchUserView methods, returning that method's result.
 */
package com.selvavo.app.ui.prop.widget;

import com.fennonia.net.response.Personal;

import kotlin.jvm.functions.Function1;

public final class GiveSearchUserCallback implements Function1 {
    // Selects which view callback this instance dispatches to.
    public final int id;
    public final GiveSearchUserView view;

    public GiveSearchUserCallback(GiveSearchUserView view, int i) {
        this.id = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches cast to Personal, so a wrong type throws ClassCastException whatever the
        // id; id 0 shows a search result, others the selected user.
        switch (this.id) {
            case 0:
                return GiveSearchUserView.showSearchResult(this.view, (Personal) obj);
            default:
                return GiveSearchUserView.showSelectedUser(this.view, (Personal) obj);
        }
    }
}
