/*
 * Kotlin no-argument callback that returns the result of one of two static DialogOpenBoxFragment
 * methods, applied to the stored fragment and chosen by the construction-time id.
 */
package com.selvavo.app.ui.prop.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogOpenBoxSupplier implements Function0 {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final DialogOpenBoxFragment fragment;

    public DialogOpenBoxSupplier(DialogOpenBoxFragment f, int i) {
        this.id = i;
        this.fragment = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 routes to onBoxClosed; any other id routes to onResultClosed.
        switch (this.id) {
            case 0:
                return DialogOpenBoxFragment.onBoxClosed(this.fragment);
            default:
                return DialogOpenBoxFragment.onResultClosed(this.fragment);
        }
    }
}
