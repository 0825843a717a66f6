/*
 * Forwards a no-argument callback in the wish-goal dialog: code 0 handles a successful goal set,
 * code 1 a request to set the goal, and 2 or any other code a request to switch the goal.
 */
package com.selvavo.app.ui.live.dialog;

import kotlin.jvm.functions.Function0;

public final class LiveWishGoalSupplier implements Function0 {
    public final int action;
    public final LiveWishGoalDialogFragment owner;

    public LiveWishGoalSupplier(LiveWishGoalDialogFragment liveWishGoalDialogFragment, int i) {
        this.action = i;
        this.owner = liveWishGoalDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                return LiveWishGoalDialogFragment.onSetGoalSucceeded(this.owner);
            case 1:
                return LiveWishGoalDialogFragment.onSetGoalRequested(this.owner);
            default:
                return LiveWishGoalDialogFragment.onSwitchGoalRequested(this.owner);
        }
    }
}
