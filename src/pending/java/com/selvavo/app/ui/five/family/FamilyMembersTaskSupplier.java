/*
 * Toggles FamilyMembersActivity into or out of edit mode through one Kotlin Function0, with the
 * selector from the constructor picking the direction.
 */
package com.selvavo.app.ui.five.family;

import kotlin.jvm.functions.Function0;

public final class FamilyMembersTaskSupplier implements Function0 {

    public final int selector;
    public final FamilyMembersActivity activity;

    public FamilyMembersTaskSupplier(FamilyMembersActivity familyMembersActivity, int i) {
        this.selector = i;
        this.activity = familyMembersActivity;
    }

    @Override
    public final Object invoke() {
        // Only 0 enters edit mode; every other value exits it.
        switch (this.selector) {
            case 0:
                return FamilyMembersActivity.enterEditMode(this.activity);
            default:
                return FamilyMembersActivity.exitEditMode(this.activity);
        }
    }
}
