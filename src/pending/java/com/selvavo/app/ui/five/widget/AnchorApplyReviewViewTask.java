/*
 * Maps a no-argument callback onto one of three static AnchorApplyReviewView actions on the stored
 * view, and returns the action's result.
 */
package com.selvavo.app.ui.five.widget;

import kotlin.jvm.functions.Function0;

public final class AnchorApplyReviewViewTask implements Function0 {
    public final int kind;
    public final AnchorApplyReviewView target;

    public AnchorApplyReviewViewTask(AnchorApplyReviewView anchorApplyReviewView, int i) {
        this.kind = i;
        this.target = anchorApplyReviewView;
    }

    public final Object invoke() {
        // Kinds 0 and 1 run openConversation and copyUserNo. Any other value runs togglePassword.
        switch (this.kind) {
            case 0:
                return AnchorApplyReviewView.openConversation(this.target);
            case 1:
                return AnchorApplyReviewView.copyUserNo(this.target);
            default:
                return AnchorApplyReviewView.togglePassword(this.target);
        }
    }
}
