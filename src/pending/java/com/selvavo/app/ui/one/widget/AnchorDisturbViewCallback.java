/*
 * Adapts two AnchorDisturbView actions to a Kotlin no-argument function, returning the chosen
 * action's result.
 */
package com.selvavo.app.ui.one.widget;

import kotlin.jvm.functions.Function0;

public final class AnchorDisturbViewCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final AnchorDisturbView view;

    @Override
    public final Object invoke() {
        // Type 0 posts the disturb-on action; any other value runs the init listener action.
        switch (this.type) {
            case 0:
                return AnchorDisturbView.postDisturbOn(this.view);
            default:
                return AnchorDisturbView.runInitListenerAction(this.view);
        }
    }

    public AnchorDisturbViewCallback(AnchorDisturbView anchorDisturbView, int i) {
        this.type = i;
        this.view = anchorDisturbView;
    }
}
