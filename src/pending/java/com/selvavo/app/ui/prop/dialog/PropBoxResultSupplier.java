/*
 * Kotlin no-argument callback that returns the result of one of two static PropBoxResultView tap
 * handlers, applied to the stored view and chosen by the id.
 */
package com.selvavo.app.ui.prop.dialog;

import kotlin.jvm.functions.Function0;

public final class PropBoxResultSupplier implements Function0 {
    // Selects which view callback this instance dispatches to.
    public final int id;
    public final PropBoxResultView view;

    public PropBoxResultSupplier(PropBoxResultView view, int i) {
        this.id = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 reaches onCloseTapped; every other id reaches onCancelTapped.
        switch (this.id) {
            case 0:
                return PropBoxResultView.onCloseTapped(this.view);
            default:
                return PropBoxResultView.onCancelTapped(this.view);
        }
    }
}
