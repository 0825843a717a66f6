/*
 * Binds an ApplyAnchorActivity into a no-argument function that runs one of three activity
 * handlers, chosen by a fixed index.
 */
package com.selvavo.app.ui.apply;

import kotlin.jvm.functions.Function0;

public final class ApplyAnchorAction implements Function0 {
    public final int caseIndex;
    public final ApplyAnchorActivity activity;

    public ApplyAnchorAction(ApplyAnchorActivity applyAnchorActivity, int i) {
        this.caseIndex = i;
        this.activity = applyAnchorActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 and 1 are explicit; 2 and any other value, negatives included, run
        // onSubmitClick.
        switch (this.caseIndex) {
            case 0:
                return ApplyAnchorActivity.closeStepInput(this.activity);
            case 1:
                return ApplyAnchorActivity.onInputChanged(this.activity);
            default:
                return ApplyAnchorActivity.onSubmitClick(this.activity);
        }
    }
}
