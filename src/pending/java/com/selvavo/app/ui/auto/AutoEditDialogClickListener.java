/*
 * Adapts one AutoEditDialog into a View.OnClickListener. The selector fixed at construction
 * decides whether a click goes to dismissOnClick or closeOnClick, and the clicked view is passed
 * through unchanged.
 */
package com.selvavo.app.ui.auto;

import android.view.View;

public final class AutoEditDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i10 = this.selector;
        AutoEditDialog autoEditDialog = this.dialog;
        // Only 0 reaches dismissOnClick. Any other selector, for example 1 or -3, goes to
        // closeOnClick.
        switch (i10) {
            case 0:
                AutoEditDialog.dismissOnClick(autoEditDialog, view);
                return;
            default:
                AutoEditDialog.closeOnClick(autoEditDialog, view);
                return;
        }
    }

    public AutoEditDialogClickListener(AutoEditDialog autoEditDialog, int i10) {
        this.selector = i10;
        this.dialog = autoEditDialog;
    }

    // Picks which AutoEditDialog click handler runs.
    public final int selector;
    public final AutoEditDialog dialog;
}
