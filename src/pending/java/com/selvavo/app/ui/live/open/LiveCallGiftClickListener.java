/*
 * Click listener for views of a LiveCallGiftDialogFragment. Id 0 forwards the click to onBackClick
 * and any other id to onCloseClick. Each handler receives the stored fragment and the clicked
 * view.
 */
package com.selvavo.app.ui.live.open;

import android.view.View;

public final class LiveCallGiftClickListener implements View.OnClickListener {
    public final int id;
    public final LiveCallGiftDialogFragment target;

    public LiveCallGiftClickListener(LiveCallGiftDialogFragment liveCallGiftDialogFragment, int i) {
        this.id = i;
        this.target = liveCallGiftDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both handlers return nothing, so each case returns at once instead of falling through to
        // the next.
        switch (this.id) {
            case 0:
                LiveCallGiftDialogFragment.onBackClick(this.target, view);
                return;
            default:
                LiveCallGiftDialogFragment.onCloseClick(this.target, view);
                return;
        }
    }
}
