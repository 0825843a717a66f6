/*
 * Kotlin no-argument callback that returns the result of one of two static DialogPropMyFragment
 * click handlers, applied to the stored fragment and picked by the construction-time id.
 */
package com.selvavo.app.ui.prop.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogPropMySupplier implements Function0 {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final DialogPropMyFragment fragment;

    public DialogPropMySupplier(DialogPropMyFragment f, int i) {
        this.id = i;
        this.fragment = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 reaches onTakeOffClick; every other id reaches onAutoRenewClick.
        switch (this.id) {
            case 0:
                return DialogPropMyFragment.onTakeOffClick(this.fragment);
            default:
                return DialogPropMyFragment.onAutoRenewClick(this.fragment);
        }
    }
}
