/*
 * Exposes the three tab taps of a MomentTabView as one Kotlin no-argument function, with the
 * constructor's type choosing the tab.
 */
package com.selvavo.app.ui.moment.widget;

import kotlin.jvm.functions.Function0;

public final class MomentTabViewCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final MomentTabView view;

    @Override
    public final Object invoke() {
        // 0 is the follow tab, 1 the all tab, and any other value the new tab, so an out-of-range
        // type selects the new tab without error.
        switch (this.type) {
            case 0:
                return MomentTabView.tapFollowTab(this.view);
            case 1:
                return MomentTabView.tapAllTab(this.view);
            default:
                return MomentTabView.tapNewTab(this.view);
        }
    }

    public MomentTabViewCallback(MomentTabView momentTabView, int i) {
        this.type = i;
        this.view = momentTabView;
    }
}
