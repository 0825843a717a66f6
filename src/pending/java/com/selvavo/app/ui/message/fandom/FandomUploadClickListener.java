/*
 * Click listener for a FandomUploadActivity that passes the clicked view to the close-input
 * handler for kind 0, or to the bottom-sheet button handler for any other kind.
 */
package com.selvavo.app.ui.message.fandom;

import android.view.View;

public final class FandomUploadClickListener implements View.OnClickListener {
    public final int kind;
    public final FandomUploadActivity activity;

    public FandomUploadClickListener(FandomUploadActivity fandomUploadActivity, int i) {
        this.kind = i;
        this.activity = fandomUploadActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FandomUploadActivity.onCloseInputClick(this.activity, view);
                return;
            default:
                FandomUploadActivity.onBottomSheetButtonClick(this.activity, view);
                return;
        }
    }
}
