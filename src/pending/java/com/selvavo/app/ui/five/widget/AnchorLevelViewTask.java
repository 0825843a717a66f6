/*
 * Runs one of three static AnchorLevelView open methods for the stored view when the no-argument
 * callback is invoked, and returns its result.
 */
package com.selvavo.app.ui.five.widget;

import kotlin.jvm.functions.Function0;

public final class AnchorLevelViewTask implements Function0 {
    public final int kind;
    public final AnchorLevelView target;

    public AnchorLevelViewTask(AnchorLevelView anchorLevelView, int i) {
        this.kind = i;
        this.target = anchorLevelView;
    }

    public final Object invoke() {
        // Kind 0 is score detail and 1 is live level; every other value opens party level.
        switch (this.kind) {
            case 0:
                return AnchorLevelView.openScoreDetail(this.target);
            case 1:
                return AnchorLevelView.openLiveLevel(this.target);
            default:
                return AnchorLevelView.openPartyLevel(this.target);
        }
    }
}
