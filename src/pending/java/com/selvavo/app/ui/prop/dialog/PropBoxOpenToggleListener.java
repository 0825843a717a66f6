/*
 * Kotlin one-argument callback that unboxes a Boolean and passes it, with the stored view, to one
 * of two static PropBoxOpenView methods, returning that method's result.
 */
package com.selvavo.app.ui.prop.dialog;

import kotlin.jvm.functions.Function1;

public final class PropBoxOpenToggleListener implements Function1 {
    // Selects which view callback this instance dispatches to.
    public final int id;
    public final PropBoxOpenView view;

    public PropBoxOpenToggleListener(PropBoxOpenView view, int i) {
        this.id = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        // A non-Boolean argument throws ClassCastException and null throws NullPointerException
        // here, so neither view method is reached.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Id 0 selects resetOpenAnim; any other id selects onAnimLoadedOpenBox.
        switch (i) {
            case 0:
                return PropBoxOpenView.resetOpenAnim(this.view, booleanValue);
            default:
                return PropBoxOpenView.onAnimLoadedOpenBox(this.view, booleanValue);
        }
    }
}
