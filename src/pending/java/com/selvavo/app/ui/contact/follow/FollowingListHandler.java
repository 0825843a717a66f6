/*
 * Adapts two FollowingFragment callbacks to Kotlin Function1. Id 0 casts the argument to List and
 * calls inspectGroups$lambda$8; any other id casts it to Integer and calls engageList$lambda$6.
 * Both are called with the stored fragment.
 */
package com.selvavo.app.ui.contact.follow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FollowingListHandler implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int lambdaId;
    public final FollowingFragment fragment;

    public FollowingListHandler(FollowingFragment followingFragment, int i) {
        this.lambdaId = i;
        this.fragment = followingFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Passing an Integer with id 0 throws ClassCastException at the List cast, and a List with
        // any other id fails the same way.
        switch (this.lambdaId) {
            case 0:
                return FollowingFragment.inspectGroups$lambda$8(this.fragment, (List) obj);
            default:
                return FollowingFragment.engageList$lambda$6(this.fragment, (Integer) obj);
        }
    }
}
