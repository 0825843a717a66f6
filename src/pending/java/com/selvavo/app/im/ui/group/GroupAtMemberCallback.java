/*
 * Adapts a GroupAtMemberActivity to a Kotlin one-argument function whose id picks both the handler
 * and the argument type: 0 takes a List for onListLoaded, 1 an Integer for onValueChanged, and any
 * other id a Member for onMemberClick.
 */
package com.selvavo.app.im.ui.group;

import com.fennonia.net.response.Member;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GroupAtMemberCallback implements Function1 {
    public final int id;
    public final GroupAtMemberActivity activity;

    public GroupAtMemberCallback(GroupAtMemberActivity groupAtMemberActivity, int i) {
        this.id = i;
        this.activity = groupAtMemberActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast follows the id alone, so passing, say, a List to an instance with id 2 throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return GroupAtMemberActivity.onListLoaded(this.activity, (List) obj);
            case 1:
                return GroupAtMemberActivity.onValueChanged(this.activity, (Integer) obj);
            default:
                return GroupAtMemberActivity.onMemberClick(this.activity, (Member) obj);
        }
    }
}
