/*
 * Kotlin one-argument callback that routes its argument to one of four static RankFragment methods
 * for the stored fragment, casting it to the type that method takes and returning the result.
 */
package com.selvavo.app.ui.rank;

import com.fennonia.net.response.ListData;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RankFragmentCallback implements Function1 {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final RankFragment fragment;

    public RankFragmentCallback(RankFragment rankFragment, int i) {
        this.id = i;
        this.fragment = rankFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        int id = this.id;
        // Id 0 expects ListData, id 1 a boxed Integer that may be null, and id 2 a List; any other
        // id unboxes the Integer, so null throws NullPointerException there.
        switch (id) {
            case 0:
                return RankFragment.onRankDataChanged(this.fragment, (ListData) t);
            case 1:
                return RankFragment.handleStatusChange(this.fragment, (Integer) t);
            case 2:
                return RankFragment.submitRankList(this.fragment, (List) t);
            default:
                return RankFragment.onFilterSelected(this.fragment, ((Integer) t).intValue());
        }
    }
}
