/*
 * Adapts a GroupMemberActivity to the one-argument Kotlin function interface: kind 0 forwards its
 * argument as a List, and every other kind forwards it as an Integer, each to its own static
 * activity helper, returning that helper's result.
 */
package com.selvavo.app.ui.group.details.member;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GroupMemberCallback implements Function1 {
    /** Selects which activity callback this function runs. */
    public final int kind;
    public final GroupMemberActivity activity;

    public GroupMemberCallback(GroupMemberActivity groupMemberActivity, int i) {
        this.kind = i;
        this.activity = groupMemberActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GroupMemberActivity.updateMemberList$lambda$8(this.activity, (List) obj);
            default:
                return GroupMemberActivity.handleStatusChange$lambda$9(this.activity, (Integer) obj);
        }
    }
}
