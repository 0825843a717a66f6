/*
 * Adapts an EditNicknameActivity into a click listener that forwards each click to one of three
 * static handlers picked by number.
 */
package com.selvavo.app.ui.personal.edit;

import android.view.View;

/** Routes a click to one of EditNicknameActivity's handlers, chosen by actionId. */
public final class EditNicknameClickListener implements View.OnClickListener {

    /**
     * 0 and 1 select the two bindLifecycleEventsLambda2 handlers, and every other value, for
     * example 2, selects bindLifecycleEventsLambda4.
     */
    public final int actionId;
    public final EditNicknameActivity activity;

    public EditNicknameClickListener(EditNicknameActivity activity, int i) {
        actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Exactly one handler runs per click, and it receives both the activity and the clicked
        // view.
        switch (actionId) {
            case 0:
                EditNicknameActivity.bindLifecycleEventsLambda2Lambda0(activity, view);
                return;
            case 1:
                EditNicknameActivity.bindLifecycleEventsLambda2Lambda1(activity, view);
                return;
            default:
                EditNicknameActivity.bindLifecycleEventsLambda4(activity, view);
                return;
        }
    }
}
