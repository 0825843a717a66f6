/*
 * One-argument callback for a FandomInfoActivity that forwards either loaded GroupData (kind 0) or
 * paging CombinedLoadStates (any other kind) to the matching static handler, returning its result.
 */
package com.selvavo.app.ui.message.fandom;

import androidx.paging.CombinedLoadStates;

import com.fennonia.net.response.GroupData;

import kotlin.jvm.functions.Function1;

public final class FandomInfoCallback implements Function1 {
    public final int kind;
    public final FandomInfoActivity activity;

    public FandomInfoCallback(FandomInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FandomInfoActivity.onGroupLoaded(this.activity, (GroupData) obj);
            default:
                // An argument of the wrong type fails with ClassCastException at this cast.
                return FandomInfoActivity.onLoadStateChanged(this.activity, (CombinedLoadStates) obj);
        }
    }
}
