package com.selvavo.app.ui.live.open;

import android.view.View;

/**
 * Holds no target, so each branch calls a static handler that receives only the clicked view. Id 0
 * goes to the gift dialog's handler and id 1 to the message dialog's handler. Any other id goes to
 * the income dialog's handler.
 */
public final class LiveDialogClickListener implements View.OnClickListener {
    public final int id;

    public LiveDialogClickListener(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LiveCallGiftDialogFragment.onEmptyClick(view);
                return;
            case 1:
                LiveCallMsgDialogFragment.onEmptyClick(view);
                return;
            // Ids 2 and above, and negative ids, all reach the income dialog's handler.
            default:
                LiveIncomeDialogFragment.onNoOpClick(view);
                return;
        }
    }
}
