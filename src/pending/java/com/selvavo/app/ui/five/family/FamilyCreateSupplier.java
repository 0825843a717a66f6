/*
 * Bundles four no-argument FamilyCreateActivity actions, covering image picking, saving, the
 * image-read request and hiding input, into one Kotlin Function0 whose selector, fixed at
 * construction, chooses the action.
 */
package com.selvavo.app.ui.five.family;

import kotlin.jvm.functions.Function0;

public final class FamilyCreateSupplier implements Function0 {

    public final int selector;
    public final FamilyCreateActivity activity;

    public FamilyCreateSupplier(FamilyCreateActivity familyCreateActivity, int i) {
        this.selector = i;
        this.activity = familyCreateActivity;
    }

    @Override
    public final Object invoke() {
        // Selector 3, and any value outside 0 to 2, hides the input.
        switch (this.selector) {
            case 0:
                return FamilyCreateActivity.launchImageChooser(this.activity);
            case 1:
                return FamilyCreateActivity.onSaveClicked(this.activity);
            case 2:
                return FamilyCreateActivity.requestReadImage(this.activity);
            default:
                return FamilyCreateActivity.hideInput(this.activity);
        }
    }
}
