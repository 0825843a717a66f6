/*
 * Adapts MomentImView to a Kotlin no-argument function, returning whatever the chosen static tap
 * method returns so callers get that result from invoke.
 */
package com.selvavo.app.ui.moment.widget;

import kotlin.jvm.functions.Function0;

public final class MomentImViewCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final MomentImView view;

    @Override
    public final Object invoke() {
        // Type 0 calls the tap-listener path; any other type calls the tap-callback path.
        switch (this.type) {
            case 0:
                return MomentImView.invokeTapListener(this.view);
            default:
                return MomentImView.invokeTapCallback(this.view);
        }
    }

    public MomentImViewCallback(MomentImView momentImView, int i) {
        this.type = i;
        this.view = momentImView;
    }
}
