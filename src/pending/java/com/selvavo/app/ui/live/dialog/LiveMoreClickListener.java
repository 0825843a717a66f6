/*
 * Routes a click in the more dialog to the overlay-click handler for code 0, or the close handler
 * for any other code, forwarding the clicked view.
 */
package com.selvavo.app.ui.live.dialog;

import android.view.View;

public final class LiveMoreClickListener implements View.OnClickListener {
    public final int action;
    public final LiveMoreDialogFragment owner;

    public LiveMoreClickListener(LiveMoreDialogFragment liveMoreDialogFragment, int i) {
        this.action = i;
        this.owner = liveMoreDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The click interface is void, so the handlers' results are not used.
        switch (action) {
            case 0:
                LiveMoreDialogFragment.onOverlayClick(this.owner, view);
                return;
            default:
                LiveMoreDialogFragment.onCloseClick(this.owner, view);
                return;
        }
    }
}
