/*
 * Routes clicks on the saved-message dialog to its add or close handler, passing the stored
 * fragment and the clicked View.
 */
package com.selvavo.app.ui.dialog;

import android.view.View;

public final class MessageStoreFragmentClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs.
    public final int actionId;
    public final MessageStoreDialogFragment fragment;

    public MessageStoreFragmentClickListener(MessageStoreDialogFragment messageStoreDialogFragment, int i) {
        this.actionId = i;
        this.fragment = messageStoreDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 runs onAddClick; every other id runs onCloseClick.
        switch (this.actionId) {
            case 0:
                MessageStoreDialogFragment.onAddClick$lambda$5(this.fragment, view);
                return;
            default:
                MessageStoreDialogFragment.onCloseClick$lambda$0(this.fragment, view);
                return;
        }
    }
}
