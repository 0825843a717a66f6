/*
 * Runs FamilyDetailsExclusiveView's task or mark click handler for the stored view when the
 * no-argument callback is invoked, and returns the handler's result.
 */
package com.selvavo.app.ui.five.family.widget;

import kotlin.jvm.functions.Function0;

public final class FamilyDetailsExclusiveViewTask implements Function0 {
    public final int kind;
    public final FamilyDetailsExclusiveView target;

    public FamilyDetailsExclusiveViewTask(FamilyDetailsExclusiveView familyDetailsExclusiveView, int i) {
        this.kind = i;
        this.target = familyDetailsExclusiveView;
    }

    public final Object invoke() {
        // Only 0 picks the task handler; any other kind picks the mark handler.
        switch (this.kind) {
            case 0:
                return FamilyDetailsExclusiveView.onTaskClick(this.target);
            default:
                return FamilyDetailsExclusiveView.onMarkClick(this.target);
        }
    }
}
