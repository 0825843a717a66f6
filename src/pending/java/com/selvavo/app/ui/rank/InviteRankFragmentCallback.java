/*
 * Kotlin one-argument callback that routes its argument to one of four static InviteRankFragment
 * methods for the stored fragment, casting it to the type that method takes and returning the
 * result.
 */
package com.selvavo.app.ui.rank;

import com.fennonia.net.response.ListData;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class InviteRankFragmentCallback implements Function1 {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final InviteRankFragment fragment;

    public InviteRankFragmentCallback(InviteRankFragment inviteRankFragment, int i) {
        this.id = i;
        this.fragment = inviteRankFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        int id = this.id;
        // Id 0 expects a List, id 1 unboxes an Integer (null throws NullPointerException), id 2
        // expects ListData, and every other id, such as 3 or -1, passes a boxed Integer that may
        // be null.
        switch (id) {
            case 0:
                return InviteRankFragment.submitRankList(this.fragment, (List) t);
            case 1:
                return InviteRankFragment.onFilterSelected(this.fragment, ((Integer) t).intValue());
            case 2:
                return InviteRankFragment.handleRankData(this.fragment, (ListData) t);
            default:
                return InviteRankFragment.onStatusChanged(this.fragment, (Integer) t);
        }
    }
}
