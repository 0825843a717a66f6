/*
 * Kotlin no-argument callback that returns the result of one of two static GiveChooseUserView tap
 * handlers, applied to the stored view and chosen by the id.
 */
package com.selvavo.app.ui.prop.widget;

import kotlin.jvm.functions.Function0;

public final class GiveChooseUserSupplier implements Function0 {
    // Selects which view callback this instance dispatches to.
    public final int id;
    public final GiveChooseUserView view;

    public GiveChooseUserSupplier(GiveChooseUserView view, int i) {
        this.id = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 reaches onPrimaryTap; all other ids reach onSecondaryTap.
        switch (this.id) {
            case 0:
                return GiveChooseUserView.onPrimaryTap(this.view);
            default:
                return GiveChooseUserView.onSecondaryTap(this.view);
        }
    }
}
