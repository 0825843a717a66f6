/*
 * Binds one saved message entry and its dialog fragment into a click listener. Each click passes
 * the fragment, the entry and the clicked View to one of four static handlers.
 */
package com.selvavo.app.ui.dialog;

import android.view.View;

import com.fennonia.net.response.MessageStore;

public final class MessageStoreClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int actionId;
    public final MessageStoreDialogFragment fragment;
    public final MessageStore store;

    /**
     * The same entry is kept for the listener's whole life, so a listener built for one item
     * always acts on that item, whichever view is clicked.
     */
    public MessageStoreClickListener(MessageStoreDialogFragment messageStoreDialogFragment, MessageStore messageStore, int i) {
        this.actionId = i;
        this.fragment = messageStoreDialogFragment;
        this.store = messageStore;
    }

    @Override
    public final void onClick(View view) {
        // Ids 1, 2 and the default call handlers on the nested MessageStoreItemHolder class, yet
        // pass the fragment, not a holder; id 0 calls the fragment's own save handler. Any id
        // above 2, or below 0, selects onItemSelectClick.
        switch (this.actionId) {
            case 0:
                MessageStoreDialogFragment.onSaveClick$lambda$6$lambda$4$lambda$3(this.fragment, this.store, view);
                return;
            case 1:
                MessageStoreDialogFragment.MessageStoreItemHolder.onConfirmDeleteClick$lambda$7$lambda$3(this.fragment, this.store, view);
                return;
            case 2:
                MessageStoreDialogFragment.MessageStoreItemHolder.onEditClick$lambda$7$lambda$0(this.fragment, this.store, view);
                return;
            default:
                MessageStoreDialogFragment.MessageStoreItemHolder.onItemSelectClick$lambda$5(this.fragment, this.store, view);
                return;
        }
    }
}
