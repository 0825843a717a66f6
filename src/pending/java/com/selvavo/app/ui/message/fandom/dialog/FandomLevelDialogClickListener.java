/*
 * Routes clicks from FandomLevelDialogFragment views to one of two static handlers, chosen by the
 * int code set at construction; the clicked View is passed through to the handler along with the
 * fragment.
 */
package com.selvavo.app.ui.message.fandom.dialog;

import android.view.View;

public final class FandomLevelDialogClickListener implements View.OnClickListener {
    public final int type;
    public final FandomLevelDialogFragment fragment;

    public FandomLevelDialogClickListener(FandomLevelDialogFragment fandomLevelDialogFragment, int i) {
        this.type = i;
        this.fragment = fandomLevelDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FandomLevelDialogFragment.onDismissClick(this.fragment, view);
                return;
            // Every code other than 0 runs the cancel handler.
            default:
                FandomLevelDialogFragment.onCancelClick(this.fragment, view);
                return;
        }
    }
}
