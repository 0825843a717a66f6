/*
 * Wraps a PropTabView as a no-argument Kotlin function so one class can supply four different view
 * callbacks; invoke passes the view to the static helper picked by the kind given at construction
 * and returns whatever that helper returns.
 */
package com.selvavo.app.ui.gift;

import kotlin.jvm.functions.Function0;

public final class PropTabSupplier implements Function0 {
    /** Selects which view callback this function runs. */
    public final int kind;
    public final PropTabView view;

    public PropTabSupplier(PropTabView propTabView, int i) {
        this.kind = i;
        this.view = propTabView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PropTabView.handleTapB$lambda$2(this.view);
            case 1:
                return PropTabView.handleTapE$lambda$5(this.view);
            case 2:
                return PropTabView.handleTapD$lambda$4(this.view);
            default:
                return PropTabView.handleTapC$lambda$3(this.view);
        }
    }
}
