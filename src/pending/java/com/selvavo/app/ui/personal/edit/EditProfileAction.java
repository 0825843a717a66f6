/*
 * Wraps an EditProfileActivity and an action number as a Kotlin Function0, letting one class
 * supply five different no-argument callbacks.
 */
package com.selvavo.app.ui.personal.edit;

import kotlin.jvm.functions.Function0;

/** Routes a Function0 call to one of EditProfileActivity's handlers, chosen by actionId. */
public final class EditProfileAction implements Function0 {

    /**
     * Values 0 to 3 map to Lambda1, Lambda10, Lambda11 and Lambda6 in that order, not by suffix,
     * and any other value reaches bindLifecycleEventsOnClick7.
     */
    public final int actionId;
    public final EditProfileActivity activity;

    public EditProfileAction(EditProfileActivity activity, int i) {
        actionId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Whatever the chosen handler returns is passed back as invoke's result.
        switch (actionId) {
            case 0:
                return EditProfileActivity.bindLifecycleEventsLambda1(activity);
            case 1:
                return EditProfileActivity.bindLifecycleEventsLambda10(activity);
            case 2:
                return EditProfileActivity.bindLifecycleEventsLambda11(activity);
            case 3:
                return EditProfileActivity.bindLifecycleEventsLambda6(activity);
            default:
                return EditProfileActivity.bindLifecycleEventsOnClick7(activity);
        }
    }
}
