/*
 * Kotlin no-argument callback that runs one of three static DialogPropStoreFragment handlers on
 * the stored fragment, chosen by the construction-time id, and returns that handler's result.
 */
package com.selvavo.app.ui.prop.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogPropStoreSupplier implements Function0 {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final DialogPropStoreFragment fragment;

    public DialogPropStoreSupplier(DialogPropStoreFragment f, int i) {
        this.id = i;
        this.fragment = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 and 1 each have their own target; any other id, including 2 or a negative value,
        // reaches onPurchaseClick.
        switch (this.id) {
            case 0:
                return DialogPropStoreFragment.onAutoRenewToggle(this.fragment);
            case 1:
                return DialogPropStoreFragment.onGiveClick(this.fragment);
            default:
                return DialogPropStoreFragment.onPurchaseClick(this.fragment);
        }
    }
}
