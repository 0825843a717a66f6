/*
 * Adapts an EditGoodLangActivity into a click listener that forwards each click to one of two
 * static handlers picked by number.
 */
package com.selvavo.app.ui.personal.edit;

import android.view.View;

/** Routes a click to one of EditGoodLangActivity's handlers, chosen by actionId. */
public final class EditGoodLangClickListener implements View.OnClickListener {

    /**
     * 0 selects bindLifecycleEventsLambda2Lambda0, and any other value, for example 1 or 7,
     * selects bindLifecycleEventsLambda2Lambda1.
     */
    public final int actionId;
    public final EditGoodLangActivity activity;

    public EditGoodLangClickListener(EditGoodLangActivity activity, int i) {
        actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both branches pass the activity and the clicked view and return nothing.
        switch (actionId) {
            case 0:
                EditGoodLangActivity.bindLifecycleEventsLambda2Lambda0(activity, view);
                return;
            default:
                EditGoodLangActivity.bindLifecycleEventsLambda2Lambda1(activity, view);
                return;
        }
    }
}
