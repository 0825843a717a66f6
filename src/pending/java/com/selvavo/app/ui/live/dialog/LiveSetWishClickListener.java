/*
 * Routes a click in the set-wish dialog to its back handler for code 0, or its close handler for
 * any other code, forwarding the clicked view.
 */
package com.selvavo.app.ui.live.dialog;

import android.view.View;

public final class LiveSetWishClickListener implements View.OnClickListener {
    public final int action;
    public final LiveSetWishDialogFragment owner;

    public LiveSetWishClickListener(LiveSetWishDialogFragment liveSetWishDialogFragment, int i) {
        this.action = i;
        this.owner = liveSetWishDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 closes the dialog, including negative or large values.
        switch (action) {
            case 0:
                LiveSetWishDialogFragment.onBackClick(this.owner, view);
                return;
            default:
                LiveSetWishDialogFragment.onCloseClick(this.owner, view);
                return;
        }
    }
}
