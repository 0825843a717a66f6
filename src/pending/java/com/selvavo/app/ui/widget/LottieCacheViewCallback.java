/*
 * Forwards a Boolean and a String to one of two LottieCacheView helpers as a Kotlin Function2,
 * picked by the index set at construction.
 */
package com.selvavo.app.ui.widget;

import kotlin.jvm.functions.Function2;

public final class LottieCacheViewCallback implements Function2 {
    public final int index;
    public final LottieCacheView view;

    public LottieCacheViewCallback(LottieCacheView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int index = this.index;
        LottieCacheView lottieCacheView = this.view;
        // Unboxing happens before the switch, so a null first argument throws for either index. A
        // null second argument passes through as null.
        boolean booleanValue = ((Boolean) first).booleanValue();
        String str = (String) second;
        switch (index) {
            case 0:
                return LottieCacheView.e(lottieCacheView, booleanValue, str);
            default:
                return LottieCacheView.d(lottieCacheView, booleanValue, str);
        }
    }
}
