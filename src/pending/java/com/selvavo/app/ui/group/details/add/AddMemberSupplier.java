/*
 * Wraps an AddMemberActivity as a no-argument Kotlin function: kind 0 calls one static activity
 * helper and every other kind calls a second, with the helper's result returned from invoke.
 */
package com.selvavo.app.ui.group.details.add;

import kotlin.jvm.functions.Function0;

public final class AddMemberSupplier implements Function0 {
    /** Selects which activity callback this function runs. */
    public final int kind;
    public final AddMemberActivity activity;

    public AddMemberSupplier(AddMemberActivity addMemberActivity, int i) {
        this.kind = i;
        this.activity = addMemberActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddMemberActivity.onSearchClicked$lambda$8(this.activity);
            default:
                return AddMemberActivity.onInviteClicked$lambda$9(this.activity);
        }
    }
}
