/*
 * Routes a click in the call-settings dialog to its dismiss handler for code 0, or its close
 * handler for any other code, passing the clicked view along.
 */
package com.selvavo.app.ui.live.dialog;

import android.view.View;

public final class LiveCallSetClickListener implements View.OnClickListener {
    public final int action;
    public final LiveCallSetDialogFragment owner;

    public LiveCallSetClickListener(LiveCallSetDialogFragment liveCallSetDialogFragment, int i) {
        this.action = i;
        this.owner = liveCallSetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is returned, since View.OnClickListener requires a void method.
        switch (action) {
            case 0:
                LiveCallSetDialogFragment.onDismissClick(this.owner, view);
                return;
            default:
                LiveCallSetDialogFragment.onCloseClick(this.owner, view);
                return;
        }
    }
}
