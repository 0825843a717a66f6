/*
 * Maps a no-argument callback onto one of AnchorInteractView's static open methods for the stored
 * view, and returns its result.
 */
package com.selvavo.app.ui.five.widget;

import kotlin.jvm.functions.Function0;

public final class AnchorInteractViewTask implements Function0 {
    public final int kind;
    public final AnchorInteractView target;

    public AnchorInteractViewTask(AnchorInteractView anchorInteractView, int i) {
        this.kind = i;
        this.target = anchorInteractView;
    }

    public final Object invoke() {
        // Kind 0 opens visitors and 1 opens following. Any other value, not only 2, opens
        // followers.
        switch (this.kind) {
            case 0:
                return AnchorInteractView.openVisitors(this.target);
            case 1:
                return AnchorInteractView.openFollowing(this.target);
            default:
                return AnchorInteractView.openFollowers(this.target);
        }
    }
}
