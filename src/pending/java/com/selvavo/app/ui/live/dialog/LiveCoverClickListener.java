/*
 * Routes a click in the cover dialog to its close handler for code 0, or its cancel handler for
 * any other code, forwarding the clicked view.
 */
package com.selvavo.app.ui.live.dialog;

import android.view.View;

public final class LiveCoverClickListener implements View.OnClickListener {
    public final int action;
    public final LiveCoverDialogFragment owner;

    public LiveCoverClickListener(LiveCoverDialogFragment liveCoverDialogFragment, int i) {
        this.action = i;
        this.owner = liveCoverDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // No result flows back, because the click interface returns void.
        switch (action) {
            case 0:
                LiveCoverDialogFragment.onCloseClick(this.owner, view);
                return;
            default:
                LiveCoverDialogFragment.onCancelClick(this.owner, view);
                return;
        }
    }
}
