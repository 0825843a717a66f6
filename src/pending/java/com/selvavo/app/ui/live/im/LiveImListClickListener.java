/*
 * Forwards a view click to one of two static handlers on LiveImListDialogFragment. The handler is
 * chosen by an index fixed when the listener is built.
 */
package com.selvavo.app.ui.live.im;

import android.view.View;

public final class LiveImListClickListener implements View.OnClickListener {
    public final int index;
    public final LiveImListDialogFragment owner;

    public LiveImListClickListener(LiveImListDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Here 0 means onCloseClick and every other index means onBackClick, the reverse order of
        // the chat listener.
        switch (index) {
            case 0:
                LiveImListDialogFragment.onCloseClick(owner, view);
                return;
            default:
                LiveImListDialogFragment.onBackClick(owner, view);
                return;
        }
    }
}
