/*
 * Wraps five no-argument actions of MomentItemView behind one Kotlin function type; the type set
 * at construction picks the action, and invoke hands back that action's return value.
 */
package com.selvavo.app.ui.moment.widget;

import kotlin.jvm.functions.Function0;

public final class MomentItemViewCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final MomentItemView view;

    @Override
    public final Object invoke() {
        // 0 reports, 1 opens user details, 2 toggles the star, 3 copies the user number; anything
        // else falls through to the more-click handler.
        switch (this.type) {
            case 0:
                return MomentItemView.reportMoment(this.view);
            case 1:
                return MomentItemView.openUserDetails(this.view);
            case 2:
                return MomentItemView.toggleStar(this.view);
            case 3:
                return MomentItemView.copyUserNo(this.view);
            default:
                return MomentItemView.onMoreClick(this.view);
        }
    }

    public MomentItemViewCallback(MomentItemView momentItemView, int i) {
        this.type = i;
        this.view = momentItemView;
    }
}
