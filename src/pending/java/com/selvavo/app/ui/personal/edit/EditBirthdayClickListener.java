/*
 * Adapts an EditBirthdayActivity into a View.OnClickListener whose onClick forwards to one of two
 * static handlers.
 */
package com.selvavo.app.ui.personal.edit;

import android.view.View;

/** Routes a click to one of EditBirthdayActivity's handlers, chosen by actionId. */
public final class EditBirthdayClickListener implements View.OnClickListener {

    /**
     * 0 selects the date-picker handler, and any other value, for example 1 or 5, selects
     * bindLifecycleEventsLambda3.
     */
    public final int actionId;
    public final EditBirthdayActivity activity;

    public EditBirthdayClickListener(EditBirthdayActivity activity, int i) {
        actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes along with the activity, so each handler can tell which view
        // fired.
        switch (actionId) {
            case 0:
                EditBirthdayActivity.buildDatePickerDialogLambda5Lambda4(activity, view);
                return;
            default:
                EditBirthdayActivity.bindLifecycleEventsLambda3(activity, view);
                return;
        }
    }
}
