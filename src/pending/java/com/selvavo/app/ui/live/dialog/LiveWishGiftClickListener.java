/*
 * Routes a click in the wish-gift dialog to its dismiss handler for code 0, or its close handler
 * for any other code, forwarding the clicked view.
 */
package com.selvavo.app.ui.live.dialog;

import android.view.View;

public final class LiveWishGiftClickListener implements View.OnClickListener {
    public final int action;
    public final LiveWishGiftDialogFragment owner;

    public LiveWishGiftClickListener(LiveWishGiftDialogFragment liveWishGiftDialogFragment, int i) {
        this.action = i;
        this.owner = liveWishGiftDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The handlers' results are not used here, since onClick is void.
        switch (action) {
            case 0:
                LiveWishGiftDialogFragment.onDismissClick(this.owner, view);
                return;
            default:
                LiveWishGiftDialogFragment.onCloseClick(this.owner, view);
                return;
        }
    }
}
