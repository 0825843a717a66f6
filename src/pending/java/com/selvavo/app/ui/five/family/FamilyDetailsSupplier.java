/*
 * Gives FamilyDetailsActivity one Kotlin Function0 for three actions, showing the more dialog,
 * closing, or closing after leaving, chosen by the selector passed ahead of the activity.
 */
package com.selvavo.app.ui.five.family;

import kotlin.jvm.functions.Function0;

public final class FamilyDetailsSupplier implements Function0 {

    public final int selector;
    public final FamilyDetailsActivity activity;

    public FamilyDetailsSupplier(int i, FamilyDetailsActivity familyDetailsActivity) {
        this.selector = i;
        this.activity = familyDetailsActivity;
    }

    @Override
    public final Object invoke() {
        // Selector 2, and any other unlisted value, runs the close-after-leave path.
        switch (this.selector) {
            case 0:
                return FamilyDetailsActivity.showMoreDialog(this.activity);
            case 1:
                return FamilyDetailsActivity.closeScreen(this.activity);
            default:
                return FamilyDetailsActivity.closeAfterLeave(this.activity);
        }
    }
}
