/*
 * Adapts two FollowerFragment callbacks to Kotlin Function1. Id 0 casts the argument to List and
 * calls inspectPanther$lambda$9; any other id casts it to Integer and calls
 * engageSortType$lambda$6. Both are called with the stored fragment.
 */
package com.selvavo.app.ui.contact.follow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FollowerListHandler implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int lambdaId;
    public final FollowerFragment fragment;

    public FollowerListHandler(FollowerFragment followerFragment, int i) {
        this.lambdaId = i;
        this.fragment = followerFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Passing a List with any id other than 0 throws ClassCastException at the Integer cast.
        switch (this.lambdaId) {
            case 0:
                return FollowerFragment.inspectPanther$lambda$9(this.fragment, (List) obj);
            default:
                return FollowerFragment.engageSortType$lambda$6(this.fragment, (Integer) obj);
        }
    }
}
