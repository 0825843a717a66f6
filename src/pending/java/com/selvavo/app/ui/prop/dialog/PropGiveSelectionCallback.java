/*
 * Kotlin one-argument callback that casts its argument to the type the chosen static
 * PropGiveDialogFragment method expects and returns that method's result for the stored fragment.
 */
package com.selvavo.app.ui.prop.dialog;

import com.fennonia.net.response.Personal;
import com.fennonia.net.response.Prop;

import kotlin.jvm.functions.Function1;

public final class PropGiveSelectionCallback implements Function1 {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final PropGiveDialogFragment fragment;

    public PropGiveSelectionCallback(PropGiveDialogFragment f, int i) {
        this.id = i;
        this.fragment = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 treats the argument as a Prop and any other id as a Personal; a wrong type throws
        // ClassCastException, while null passes the cast unchanged.
        switch (this.id) {
            case 0:
                return PropGiveDialogFragment.onPreviewProp(this.fragment, (Prop) obj);
            default:
                return PropGiveDialogFragment.onPersonalChosen(this.fragment, (Personal) obj);
        }
    }
}
