/*
 * Routes clicks on a new-post dialog to one of its two static handlers, passing the stored
 * fragment and the clicked View.
 */
package com.selvavo.app.ui.dialog;

import android.view.View;

public final class DialogNewPostClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs.
    public final int actionId;
    public final DialogNewPostFragment fragment;

    public DialogNewPostClickListener(DialogNewPostFragment dialogNewPostFragment, int i) {
        this.actionId = i;
        this.fragment = dialogNewPostFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 runs openGardenOnClick; any other id runs dismissOnClick, so every id reaches one
        // of the two.
        switch (this.actionId) {
            case 0:
                DialogNewPostFragment.openGardenOnClick$lambda$0(this.fragment, view);
                return;
            default:
                DialogNewPostFragment.dismissOnClick$lambda$1(this.fragment, view);
                return;
        }
    }
}
