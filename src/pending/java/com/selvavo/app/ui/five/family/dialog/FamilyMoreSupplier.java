/*
 * Maps FamilyMoreDialogFragment's three menu clicks, edit family, open web page, and leave or
 * disband, onto one Kotlin Function0 chosen by the constructor's selector.
 */
package com.selvavo.app.ui.five.family.dialog;

import kotlin.jvm.functions.Function0;

public final class FamilyMoreSupplier implements Function0 {

    public final int selector;
    public final FamilyMoreDialogFragment fragment;

    public FamilyMoreSupplier(FamilyMoreDialogFragment familyMoreDialogFragment, int i) {
        this.selector = i;
        this.fragment = familyMoreDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Selector 2, and any value outside 0 and 1, runs the leave-or-disband click.
        switch (this.selector) {
            case 0:
                return FamilyMoreDialogFragment.onEditFamilyClick(this.fragment);
            case 1:
                return FamilyMoreDialogFragment.onOpenWebClick(this.fragment);
            default:
                return FamilyMoreDialogFragment.onLeaveOrDisbandClick(this.fragment);
        }
    }
}
