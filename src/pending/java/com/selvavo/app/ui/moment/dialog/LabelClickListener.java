/*
 * Routes a click from the label dialog to one of two static handlers on DialogMomentLabelFragment,
 * chosen by the integer fixed at construction, so one listener class serves both buttons.
 */
package com.selvavo.app.ui.moment.dialog;

import android.view.View;

public final class LabelClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    public final DialogMomentLabelFragment fragment;

    @Override
    public final void onClick(View view) {
        // Type 0 runs the close handler; any other value, not only 1, falls through to the cancel
        // handler.
        switch (this.type) {
            case 0:
                DialogMomentLabelFragment.onCloseClick(this.fragment, view);
                return;
            default:
                DialogMomentLabelFragment.onCancelClick(this.fragment, view);
                return;
        }
    }

    public LabelClickListener(DialogMomentLabelFragment dialogMomentLabelFragment, int i) {
        this.type = i;
        this.fragment = dialogMomentLabelFragment;
    }
}
