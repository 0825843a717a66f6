/*
 * Adapts a SearchMemberActivity to the one-argument Kotlin function interface; invoke casts the
 * argument to List when kind is 0 and to Integer for any other kind, then passes it with the
 * activity to the matching static helper.
 */
package com.selvavo.app.ui.group.details.member;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SearchMemberCallback implements Function1 {
    /** Selects which activity callback this function runs. */
    public final int kind;
    public final SearchMemberActivity activity;

    public SearchMemberCallback(SearchMemberActivity searchMemberActivity, int i) {
        this.kind = i;
        this.activity = searchMemberActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SearchMemberActivity.onMembersChanged$lambda$5(this.activity, (List) obj);
            default:
                return SearchMemberActivity.onStatusChanged$lambda$6(this.activity, (Integer) obj);
        }
    }
}
