/*
 * Kotlin one-argument callback that routes its argument to one of three static GiftRankFragment
 * methods for the stored fragment, casting it to that method's parameter type and returning the
 * result.
 */
package com.selvavo.app.ui.rank;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GiftRankFragmentCallback implements Function1 {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final GiftRankFragment fragment;

    public GiftRankFragmentCallback(GiftRankFragment giftRankFragment, int i) {
        this.id = i;
        this.fragment = giftRankFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        int id = this.id;
        // Id 0 unboxes the Integer, so null throws NullPointerException; id 1 expects a List; any
        // other id passes the Integer still boxed, null included.
        switch (id) {
            case 0:
                return GiftRankFragment.onFilterSelected(this.fragment, ((Integer) t).intValue());
            case 1:
                return GiftRankFragment.onRankListChanged(this.fragment, (List) t);
            default:
                return GiftRankFragment.onStatusChange(this.fragment, (Integer) t);
        }
    }
}
