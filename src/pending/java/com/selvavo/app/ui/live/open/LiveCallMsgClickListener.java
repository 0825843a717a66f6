package com.selvavo.app.ui.live.open;

import android.view.View;

/**
 * Click listener for views of a LiveCallMsgDialogFragment. Id 0 forwards the click to onBackClick
 * and any other id to onCloseClick. Each handler receives the stored fragment and the view that
 * was clicked.
 */
public final class LiveCallMsgClickListener implements View.OnClickListener {
    public final int id;
    public final LiveCallMsgDialogFragment target;

    public LiveCallMsgClickListener(LiveCallMsgDialogFragment liveCallMsgDialogFragment, int i) {
        this.id = i;
        this.target = liveCallMsgDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An unexpected id, for example 5, behaves exactly like any id other than 0 and closes
        // through onCloseClick.
        switch (this.id) {
            case 0:
                LiveCallMsgDialogFragment.onBackClick(this.target, view);
                return;
            default:
                LiveCallMsgDialogFragment.onCloseClick(this.target, view);
                return;
        }
    }
}
