/*
 * Kotlin no-argument callback that returns the result of one of two static PropBoxOpenView tap
 * handlers, applied to the stored view and chosen by the id.
 */
package com.selvavo.app.ui.prop.dialog;

import kotlin.jvm.functions.Function0;

public final class PropBoxOpenSupplier implements Function0 {
    // Selects which view callback this instance dispatches to.
    public final int id;
    public final PropBoxOpenView view;

    public PropBoxOpenSupplier(PropBoxOpenView view, int i) {
        this.id = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 reaches onCloseTapped; all other ids reach onOpenTapped.
        switch (this.id) {
            case 0:
                return PropBoxOpenView.onCloseTapped(this.view);
            default:
                return PropBoxOpenView.onOpenTapped(this.view);
        }
    }
}
