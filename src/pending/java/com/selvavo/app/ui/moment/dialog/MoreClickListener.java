/*
 * Forwards clicks from the more-options dialog to one of four static handlers on
 * DialogMomentMoreFragment, picked by the type given to the constructor; each handler receives the
 * fragment and the clicked view.
 */
package com.selvavo.app.ui.moment.dialog;

import android.view.View;

public final class MoreClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    public final DialogMomentMoreFragment fragment;

    @Override
    public final void onClick(View view) {
        // Types 0, 1 and 2 map to close, dismiss and delete; every other value, negatives
        // included, runs the report handler.
        switch (this.type) {
            case 0:
                DialogMomentMoreFragment.onCloseClick(this.fragment, view);
                return;
            case 1:
                DialogMomentMoreFragment.onDismissClick(this.fragment, view);
                return;
            case 2:
                DialogMomentMoreFragment.onDeleteClick(this.fragment, view);
                return;
            default:
                DialogMomentMoreFragment.onReportClick(this.fragment, view);
                return;
        }
    }

    public MoreClickListener(DialogMomentMoreFragment dialogMomentMoreFragment, int i) {
        this.type = i;
        this.fragment = dialogMomentMoreFragment;
    }
}
