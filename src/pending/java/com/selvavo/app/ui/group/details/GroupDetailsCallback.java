/*
 * Adapts a GroupDetailsActivity to the one-argument Kotlin function interface; kind 0 casts the
 * argument to GroupData and hands it to one static activity helper, while every other kind casts
 * it to Integer for a second helper.
 */
package com.selvavo.app.ui.group.details;

import com.fennonia.net.response.GroupData;

import kotlin.jvm.functions.Function1;

public final class GroupDetailsCallback implements Function1 {
    /** Selects which activity callback this function runs. */
    public final int kind;
    public final GroupDetailsActivity activity;

    public GroupDetailsCallback(GroupDetailsActivity groupDetailsActivity, int i) {
        this.kind = i;
        this.activity = groupDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GroupDetailsActivity.onGroupLoaded$lambda$8(this.activity, (GroupData) obj);
            default:
                return GroupDetailsActivity.showLoadError$lambda$9(this.activity, (Integer) obj);
        }
    }
}
