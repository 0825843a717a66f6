/*
 * Routes clicks in the set-goal dialog to one of four handlers by code: 0 goes back, 1 closes, 2
 * decreases the goal, and 3 or any other value increases it.
 */
package com.selvavo.app.ui.live.dialog;

import android.view.View;

public final class LiveSetGoalClickListener implements View.OnClickListener {
    public final int action;
    public final LiveSetGoalDialogFragment owner;

    public LiveSetGoalClickListener(LiveSetGoalDialogFragment liveSetGoalDialogFragment, int i) {
        this.action = i;
        this.owner = liveSetGoalDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The two step directions differ only by code 2 versus 3, so swapping those codes at
        // construction reverses the step direction.
        switch (action) {
            case 0:
                LiveSetGoalDialogFragment.onBackClick(this.owner, view);
                return;
            case 1:
                LiveSetGoalDialogFragment.onCloseClick(this.owner, view);
                return;
            case 2:
                LiveSetGoalDialogFragment.decreaseGoal(this.owner, view);
                return;
            default:
                LiveSetGoalDialogFragment.increaseGoal(this.owner, view);
                return;
        }
    }
}
