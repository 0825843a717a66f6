/*
 * Forwards a view click to one of two static handlers on LiveImChatDialogFragment, passing the
 * bound fragment and the clicked view. The handler is chosen by an index fixed at construction.
 */
package com.selvavo.app.ui.live.im;

import android.view.View;

public final class LiveImChatClickListener implements View.OnClickListener {
    public final int index;
    public final LiveImChatDialogFragment owner;

    public LiveImChatClickListener(LiveImChatDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 calls onBackClick. Any other value, such as 1 or -1, falls through to
        // onCloseExpandClick.
        switch (index) {
            case 0:
                LiveImChatDialogFragment.onBackClick(owner, view);
                return;
            default:
                LiveImChatDialogFragment.onCloseExpandClick(owner, view);
                return;
        }
    }
}
