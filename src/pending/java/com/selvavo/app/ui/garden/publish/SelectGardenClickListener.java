/*
 * Lets one click-listener class serve both the add button of the file adapter and the confirm
 * button of the publish dialog. The owner is stored untyped and cast according to the index.
 */
package com.selvavo.app.ui.garden.publish;

import android.view.View;

/** Forwards a click to the file adapter or the publish dialog, chosen by case index. */
public final class SelectGardenClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object owner;

    /**
     * Index 0 needs a SelectGardenFileAdapter and any other index a DialogPublishGardenFragment; a
     * wrong pairing throws ClassCastException on click, not here.
     */
    public SelectGardenClickListener(Object obj, int i) {
        this.caseIndex = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        Object obj = this.owner;
        switch (i) {
            case 0:
                SelectGardenFileAdapter.SelectImageItemHolder.onAddClick((SelectGardenFileAdapter) obj, view);
                return;
            default:
                DialogPublishGardenFragment.onConfirmClick((DialogPublishGardenFragment) obj, view);
                return;
        }
    }
}
