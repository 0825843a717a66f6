/*
 * Wraps a GroupMemberActivity as a no-argument Kotlin function; kind 0 calls one static activity
 * helper and any other kind calls a second, and invoke returns whatever the chosen helper returns.
 */
package com.selvavo.app.ui.group.details.member;

import kotlin.jvm.functions.Function0;

public final class GroupMemberSupplier implements Function0 {
    /** Selects which activity callback this function runs. */
    public final int kind;
    public final GroupMemberActivity activity;

    public GroupMemberSupplier(GroupMemberActivity groupMemberActivity, int i) {
        this.kind = i;
        this.activity = groupMemberActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GroupMemberActivity.openAddMember$lambda$5(this.activity);
            default:
                return GroupMemberActivity.openSearchMember$lambda$4(this.activity);
        }
    }
}
