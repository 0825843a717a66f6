/*
 * Serves as the one-argument Kotlin callback for several MomentDetailsActivity handlers. The int
 * code fixed at construction sets both the handler and the type the argument is cast to: Garden
 * (0), Integer loading status (1), paging CombinedLoadStates (2) or Label (any other code).
 */
package com.selvavo.app.ui.moment;

import androidx.paging.CombinedLoadStates;

import com.fennonia.net.response.Garden;
import com.fennonia.net.response.Label;

import kotlin.jvm.functions.Function1;

public final class MomentDetailsActivityCallback implements Function1 {
    public final int type;
    public final MomentDetailsActivity activity;

    public MomentDetailsActivityCallback(MomentDetailsActivity momentDetailsActivity, int i) {
        this.type = i;
        this.activity = momentDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return MomentDetailsActivity.onGardenChanged(this.activity, (Garden) obj);
            case 1:
                return MomentDetailsActivity.onLoadingStatusChanged(this.activity, (Integer) obj);
            case 2:
                // A mismatched code and argument, such as code 0 given a Label, fails with a
                // ClassCastException before any handler runs.
                return MomentDetailsActivity.onCommentLoadStateChanged(this.activity, (CombinedLoadStates) obj);
            default:
                return MomentDetailsActivity.onLabelClicked(this.activity, (Label) obj);
        }
    }
}
