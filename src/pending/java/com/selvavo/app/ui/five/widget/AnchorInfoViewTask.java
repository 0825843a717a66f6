/*
 * Runs AnchorInfoView's user-id or profile click handler for the stored view when the no-argument
 * callback is invoked, and returns its result.
 */
package com.selvavo.app.ui.five.widget;

import kotlin.jvm.functions.Function0;

public final class AnchorInfoViewTask implements Function0 {
    public final int kind;
    public final AnchorInfoView target;

    public AnchorInfoViewTask(AnchorInfoView anchorInfoView, int i) {
        this.kind = i;
        this.target = anchorInfoView;
    }

    public final Object invoke() {
        // Kind 0 is the user-id click; all other kinds go to the profile click.
        switch (this.kind) {
            case 0:
                return AnchorInfoView.onUserIdClick(this.target);
            default:
                return AnchorInfoView.onProfileClick(this.target);
        }
    }
}
