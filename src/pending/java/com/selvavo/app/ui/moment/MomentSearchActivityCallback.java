/*
 * Gives MomentSearchActivity a single one-argument Kotlin callback class: code 0 treats the
 * argument as a clicked Label, and any other code treats it as paging CombinedLoadStates. A wrong
 * pairing of code and argument fails at the cast.
 */
package com.selvavo.app.ui.moment;

import androidx.paging.CombinedLoadStates;

import com.fennonia.net.response.Label;

import kotlin.jvm.functions.Function1;

public final class MomentSearchActivityCallback implements Function1 {
    public final int type;
    public final MomentSearchActivity activity;

    public MomentSearchActivityCallback(MomentSearchActivity momentSearchActivity, int i) {
        this.type = i;
        this.activity = momentSearchActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return MomentSearchActivity.onLabelClick(this.activity, (Label) obj);
            default:
                return MomentSearchActivity.onLoadStateChanged(this.activity, (CombinedLoadStates) obj);
        }
    }
}
