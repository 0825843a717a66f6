/*
 * Wraps an EditProfileActivity as a Kotlin Function1 whose single argument is cast according to
 * the action number.
 */
package com.selvavo.app.ui.personal.edit;

import com.fennonia.net.response.UserDetails;

import kotlin.jvm.functions.Function1;

/** Routes a Function1 call to one of EditProfileActivity's handlers, chosen by actionId. */
public final class EditProfileCallback implements Function1 {

    /**
     * 0 expects the argument to be a String, and any other value expects a UserDetails.
     */
    public final int actionId;
    public final EditProfileActivity activity;

    public EditProfileCallback(EditProfileActivity activity, int i) {
        actionId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type throws ClassCastException at the cast, before any handler
        // runs, while null passes either cast.
        switch (actionId) {
            case 0:
                return EditProfileActivity.bindLifecycleEventsLambda9(activity, (String) obj);
            default:
                return EditProfileActivity.bindLifecycleEventsLambda8(activity, (UserDetails) obj);
        }
    }
}
