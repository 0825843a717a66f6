/*
 * Kotlin one-argument callback that unboxes its Boolean argument and forwards it, with the stored
 * fragment, to one of two static DialogAnimPreviewFragment methods, returning that method's
 * result.
 */
package com.selvavo.app.ui.prop.dialog;

import kotlin.jvm.functions.Function1;

public final class DialogAnimPreviewToggleListener implements Function1 {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final DialogAnimPreviewFragment fragment;

    public DialogAnimPreviewToggleListener(DialogAnimPreviewFragment f, int i) {
        this.id = i;
        this.fragment = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        // The cast and unboxing throw ClassCastException for a non-Boolean argument and
        // NullPointerException for null, before any fragment method runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Id 0 selects dismissOnCallback; all other ids select onAnimationEnd.
        switch (i) {
            case 0:
                return DialogAnimPreviewFragment.dismissOnCallback(this.fragment, booleanValue);
            default:
                return DialogAnimPreviewFragment.onAnimationEnd(this.fragment, booleanValue);
        }
    }
}
