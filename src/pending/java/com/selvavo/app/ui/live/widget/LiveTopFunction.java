/*
 * Routes six one-argument LiveTopView callbacks through a single Function1 class keyed by kind.
 * Activity-based handlers open the income dialog, viewer list and user details. Two handlers take
 * Integer selections from the viewer list, and one takes a Boolean flag when viewer details close.
 */
package com.selvavo.app.ui.live.widget;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class LiveTopFunction implements Function1 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveTopView target;

    public LiveTopFunction(LiveTopView liveTopView, int kind) {
        this.kind = kind;
        this.target = liveTopView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LiveTopView.onIncomeDialogShow(this.target, (FragmentActivity) obj);
            case 1:
                // Cases 1 and 2 keep the Integer boxed, so null reaches the handler. Case 3
                // unboxes its Boolean and fails on null.
                return LiveTopView.onViewerListSelected(this.target, (Integer) obj);
            case 2:
                return LiveTopView.onViewerListItemClick(this.target, (Integer) obj);
            case 3:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LiveTopView.onViewerDetailsClosed(this.target, booleanValue);
            case 4:
                return LiveTopView.onViewerListShow(this.target, (FragmentActivity) obj);
            default:
                return LiveTopView.onUserDetailsClick(this.target, (FragmentActivity) obj);
        }
    }
}
