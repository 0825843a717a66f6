/*
 * Kotlin one-argument callback that routes its argument to one of three static CPRankFragment
 * methods for the stored fragment, casting it to the type that method takes and returning the
 * result.
 */
package com.selvavo.app.ui.rank;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CpRankFragmentCallback implements Function1 {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final CPRankFragment fragment;

    public CpRankFragmentCallback(CPRankFragment cPRankFragment, int i) {
        this.id = i;
        this.fragment = cPRankFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        int id = this.id;
        // Id 0 takes a raw List and id 1 a boxed Integer, which lets null through; any other id
        // unboxes with intValue, so a null argument throws NullPointerException there.
        switch (id) {
            case 0:
                return CPRankFragment.submitRankList(this.fragment, (List) t);
            case 1:
                return CPRankFragment.handleRankStatus(this.fragment, (Integer) t);
            default:
                return CPRankFragment.onRankFilterSelected(this.fragment, ((Integer) t).intValue());
        }
    }
}
