/*
 * Supplies the result of one of two IDView helpers as a Kotlin Function0. Index 0 chooses one and
 * any other index the other.
 */
package com.selvavo.app.ui.widget;

import kotlin.jvm.functions.Function0;

public final class IDViewSupplier implements Function0 {
    public final int index;
    public final IDView view;

    public IDViewSupplier(IDView idView, int index) {
        this.index = index;
        this.view = idView;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return IDView.a(this.view);
            default:
                return IDView.b(this.view);
        }
    }
}
