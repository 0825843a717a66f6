/*
 * Adapts a GroupNotifyListActivity to the one-argument Kotlin function interface; kind 0 sends the
 * argument as a List to one static activity helper, and every other kind sends it as an Integer to
 * another, returning that helper's result.
 */
package com.selvavo.app.ui.group.notify;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GroupNotifyListCallback implements Function1 {
    /** Selects which activity callback this function runs. */
    public final int kind;
    public final GroupNotifyListActivity activity;

    public GroupNotifyListCallback(GroupNotifyListActivity groupNotifyListActivity, int i) {
        this.kind = i;
        this.activity = groupNotifyListActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GroupNotifyListActivity.updateNotifyList$lambda$9(this.activity, (List) obj);
            default:
                return GroupNotifyListActivity.onStatusChanged$lambda$10(this.activity, (Integer) obj);
        }
    }
}
