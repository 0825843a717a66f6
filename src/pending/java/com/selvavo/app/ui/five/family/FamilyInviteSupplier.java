/*
 * Wraps FamilyInviteActivity's send step and success step as one Kotlin Function0, with the
 * constructor's selector choosing which runs.
 */
package com.selvavo.app.ui.five.family;

import kotlin.jvm.functions.Function0;

public final class FamilyInviteSupplier implements Function0 {

    public final int selector;
    public final FamilyInviteActivity activity;

    public FamilyInviteSupplier(FamilyInviteActivity familyInviteActivity, int i) {
        this.selector = i;
        this.activity = familyInviteActivity;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 sends; every other value runs the success handler.
        switch (this.selector) {
            case 0:
                return FamilyInviteActivity.sendInvites(this.activity);
            default:
                return FamilyInviteActivity.onInviteSucceeded(this.activity);
        }
    }
}
