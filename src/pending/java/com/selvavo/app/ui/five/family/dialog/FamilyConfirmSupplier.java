/*
 * Turns FamilyConfirmDialogFragment's cancel and confirm clicks into one Kotlin Function0, with
 * the selector fixed at construction choosing which click handler runs.
 */
package com.selvavo.app.ui.five.family.dialog;

import kotlin.jvm.functions.Function0;

public final class FamilyConfirmSupplier implements Function0 {

    public final int selector;
    public final FamilyConfirmDialogFragment fragment;

    public FamilyConfirmSupplier(FamilyConfirmDialogFragment familyConfirmDialogFragment, int i) {
        this.selector = i;
        this.fragment = familyConfirmDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 cancels; every other value confirms.
        switch (this.selector) {
            case 0:
                return FamilyConfirmDialogFragment.onCancelClick(this.fragment);
            default:
                return FamilyConfirmDialogFragment.onConfirmClick(this.fragment);
        }
    }
}
