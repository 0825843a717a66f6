/*
 * Adapts an AddMemberActivity to the one-argument Kotlin function interface; kind 0 passes the
 * argument as a List to one static activity helper, and any other kind passes it as an Integer to
 * another, returning that helper's result.
 */
package com.selvavo.app.ui.group.details.add;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AddMemberCallback implements Function1 {
    /** Selects which activity callback this function runs. */
    public final int kind;
    public final AddMemberActivity activity;

    public AddMemberCallback(AddMemberActivity addMemberActivity, int i) {
        this.kind = i;
        this.activity = addMemberActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AddMemberActivity.onMembersLoaded$lambda$12(this.activity, (List) obj);
            default:
                return AddMemberActivity.onMaxNumChanged$lambda$10(this.activity, (Integer) obj);
        }
    }
}
