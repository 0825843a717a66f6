/*
 * Lets one class stand for three one-argument callbacks on a SearchAddMemberActivity; the kind set
 * at construction picks the static helper, and invoke casts its argument to List for kind 0 or to
 * Integer otherwise.
 */
package com.selvavo.app.ui.group.details.add;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SearchAddMemberCallback implements Function1 {
    /** Selects which activity callback this function runs. */
    public final int kind;
    public final SearchAddMemberActivity activity;

    public SearchAddMemberCallback(SearchAddMemberActivity searchAddMemberActivity, int i) {
        this.kind = i;
        this.activity = searchAddMemberActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SearchAddMemberActivity.onMemberListChanged$lambda$5(this.activity, (List) obj);
            case 1:
                // Kinds 1 and 2 both take an Integer, so passing the wrong one of them still casts
                // cleanly but runs the other helper.
                return SearchAddMemberActivity.onInviteStatusChanged$lambda$6(this.activity, (Integer) obj);
            default:
                return SearchAddMemberActivity.onMaxNumChanged$lambda$4(this.activity, (Integer) obj);
        }
    }
}
