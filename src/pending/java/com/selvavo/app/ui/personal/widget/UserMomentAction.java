/*
 * Wraps a UserMomentView as a Kotlin Function0 that calls one of two moment-data handlers chosen
 * by number.
 */
package com.selvavo.app.ui.personal.widget;

import kotlin.jvm.functions.Function0;

/** Routes a Function0 call to one of UserMomentView's handlers, chosen by actionId. */
public final class UserMomentAction implements Function0 {

    /**
     * 0 selects obtainBanChatMomentDataLambda9, and any other value, for example 1, selects
     * obtainNoMomentDataLambda10.
     */
    public final int actionId;
    public final UserMomentView view;

    public UserMomentAction(UserMomentView view, int i) {
        actionId = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The handler's result is returned unchanged.
        switch (actionId) {
            case 0:
                return UserMomentView.obtainBanChatMomentDataLambda9(view);
            default:
                return UserMomentView.obtainNoMomentDataLambda10(view);
        }
    }
}
