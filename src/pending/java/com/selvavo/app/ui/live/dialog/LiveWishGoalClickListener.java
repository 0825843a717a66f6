/*
 * Routes a click in the wish-goal dialog to its close handler for code 0, or its dismiss handler
 * for any other code, forwarding the clicked view.
 */
package com.selvavo.app.ui.live.dialog;

import android.view.View;

public final class LiveWishGoalClickListener implements View.OnClickListener {
    public final int action;
    public final LiveWishGoalDialogFragment owner;

    public LiveWishGoalClickListener(LiveWishGoalDialogFragment liveWishGoalDialogFragment, int i) {
        this.action = i;
        this.owner = liveWishGoalDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The order is the reverse of the wish-gift click listener, where code 0 dismisses and any
        // other code closes.
        switch (action) {
            case 0:
                LiveWishGoalDialogFragment.onCloseClick(this.owner, view);
                return;
            default:
                LiveWishGoalDialogFragment.onDismissClick(this.owner, view);
                return;
        }
    }
}
