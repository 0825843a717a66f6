/*
 * Runs one of three static AnchorMenuView open methods for the stored view when the no-argument
 * callback is invoked, and returns its result.
 */
package com.selvavo.app.ui.five.widget;

import kotlin.jvm.functions.Function0;

public final class AnchorMenuViewTask implements Function0 {
    public final int kind;
    public final AnchorMenuView target;

    public AnchorMenuViewTask(AnchorMenuView anchorMenuView, int i) {
        this.kind = i;
        this.target = anchorMenuView;
    }

    public final Object invoke() {
        // Kind 0 runs openAnchorRule and 1 runs openTaskWeb; any other value runs openShare.
        switch (this.kind) {
            case 0:
                return AnchorMenuView.openAnchorRule(this.target);
            case 1:
                return AnchorMenuView.openTaskWeb(this.target);
            default:
                return AnchorMenuView.openShare(this.target);
        }
    }
}
