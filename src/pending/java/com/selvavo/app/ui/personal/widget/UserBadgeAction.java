package com.selvavo.app.ui.personal.widget;

import kotlin.jvm.functions.Function0;

/** Routes a Function0 call to one of UserBadgeView's handlers, chosen by actionId. */
public final class UserBadgeAction implements Function0 {

    public final int actionId;
    public final UserBadgeView view;

    public UserBadgeAction(UserBadgeView view, int i) {
        actionId = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Only 0 runs clickLambda1; any other actionId, negative or large, runs clickLambda3, and
        // its result is returned.
        switch (actionId) {
            case 0:
                return UserBadgeView.clickLambda1(view);
            default:
                return UserBadgeView.clickLambda3(view);
        }
    }
}
