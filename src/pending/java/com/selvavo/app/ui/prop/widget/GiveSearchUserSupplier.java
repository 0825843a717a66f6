/*
 * Kotlin no-argument callback that returns the result of one of two static GiveSearchUserView
 * methods, applied to the stored view and picked by the id.
 */
package com.selvavo.app.ui.prop.widget;

import kotlin.jvm.functions.Function0;

public final class GiveSearchUserSupplier implements Function0 {
    // Selects which view callback this instance dispatches to.
    public final int id;
    public final GiveSearchUserView view;

    public GiveSearchUserSupplier(GiveSearchUserView view, int i) {
        this.id = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 reaches showChooseState; every other id reaches confirmGiveAway.
        switch (this.id) {
            case 0:
                return GiveSearchUserView.showChooseState(this.view);
            default:
                return GiveSearchUserView.confirmGiveAway(this.view);
        }
    }
}
