/*
 * Adapts an EditIntroduceActivity into a click listener that forwards each click to one of three
 * static handlers picked by number.
 */
package com.selvavo.app.ui.personal.edit;

import android.view.View;

/** Routes a click to one of EditIntroduceActivity's handlers, chosen by actionId. */
public final class EditIntroduceClickListener implements View.OnClickListener {

    /**
     * Not range-checked: 0 and 1 have their own branch, and any other value, such as 2 or -1,
     * reaches bindLifecycleEventsLambda2.
     */
    public final int actionId;
    public final EditIntroduceActivity activity;

    public EditIntroduceClickListener(EditIntroduceActivity activity, int i) {
        actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after its call, so exactly one handler runs per click.
        switch (actionId) {
            case 0:
                EditIntroduceActivity.bindLifecycleEventsLambda0(activity, view);
                return;
            case 1:
                EditIntroduceActivity.bindLifecycleEventsLambda1(activity, view);
                return;
            default:
                EditIntroduceActivity.bindLifecycleEventsLambda2(activity, view);
                return;
        }
    }
}
