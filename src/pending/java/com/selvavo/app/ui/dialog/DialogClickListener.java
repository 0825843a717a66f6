/*
 * Serves as the click listener for several dialog fragments and one item holder. Each click passes
 * the clicked View through, along with the stored target cast to the type the id selects.
 */
package com.selvavo.app.ui.dialog;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which target type and click handler this instance runs.
    public final int actionId;
    public final Object target;

    /**
     * The target's type is not checked until a click: id 3 needs a DialogUpdateFragment, and any
     * other type there throws ClassCastException inside onClick.
     */
    public DialogClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                DialogCallRateFragment.dismissOnClick$lambda$8((DialogCallRateFragment) this.target, view);
                return;
            case 1:
                DialogCallTimeFragment.dismissOnClick$lambda$0((DialogCallTimeFragment) this.target, view);
                return;
            case 2:
                DialogNotUploadFragment.dismissOnClick$lambda$0((DialogNotUploadFragment) this.target, view);
                return;
            case 3:
                DialogUpdateFragment.onCancelClick$lambda$1((DialogUpdateFragment) this.target, view);
                return;
            case 4:
                InviteRoomDialogFragment.onCloseClick$lambda$5((InviteRoomDialogFragment) this.target, view);
                return;
            // Ids 5 and above, and negative ids, all land here and expect a MessageStoreItemHolder
            // target rather than a fragment.
            default:
                MessageStoreDialogFragment.MessageStoreItemHolder.onOpenMenuClick$lambda$7(
                        (MessageStoreDialogFragment.MessageStoreItemHolder) this.target, view);
                return;
        }
    }
}
