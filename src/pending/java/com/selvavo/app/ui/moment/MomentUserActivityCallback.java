/*
 * Adapts MomentUserActivity handlers to one-argument Kotlin functions. The construction-time code
 * chooses paging load-state handling (0) or, for any other code, opening search for a tapped
 * Label, and the handler's return value becomes invoke's result.
 */
package com.selvavo.app.ui.moment;

import androidx.paging.CombinedLoadStates;

import com.fennonia.net.response.Label;

import kotlin.jvm.functions.Function1;

public final class MomentUserActivityCallback implements Function1 {
    public final int type;
    public final MomentUserActivity activity;

    public MomentUserActivityCallback(MomentUserActivity momentUserActivity, int i) {
        this.type = i;
        this.activity = momentUserActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return MomentUserActivity.handleLoadStates(this.activity, (CombinedLoadStates) obj);
            default:
                return MomentUserActivity.openSearchForLabel(this.activity, (Label) obj);
        }
    }
}
