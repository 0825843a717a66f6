/*
 * One-argument Kotlin function bound to a MomentItemView; the argument's expected class depends on
 * type, so a caller must pass a FragmentActivity for type 0 and a Label otherwise.
 */
package com.selvavo.app.ui.moment.widget;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.Label;

import kotlin.jvm.functions.Function1;

public final class MomentItemViewActionCallback implements Function1 {
    // Selects which callback runs.
    public final int type;
    public final MomentItemView view;

    @Override
    public final Object invoke(Object obj) {
        // A mismatched argument fails its cast with ClassCastException before any handler runs;
        // showMoreOptions takes the activity first and the view second.
        switch (this.type) {
            case 0:
                return MomentItemView.showMoreOptions((FragmentActivity) obj, this.view);
            default:
                return MomentItemView.onLabelTapped(this.view, (Label) obj);
        }
    }

    public MomentItemViewActionCallback(MomentItemView momentItemView, int i) {
        this.type = i;
        this.view = momentItemView;
    }
}
