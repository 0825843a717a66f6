/*
 * Routes view clicks on MomentPostActivity to the bottom-sheet toggle for code 0 or, for every
 * other code, the close-input handler, passing the clicked View along with the activity.
 */
package com.selvavo.app.ui.moment;

import android.view.View;

public final class MomentPostActivityClickListener implements View.OnClickListener {
    public final int type;
    public final MomentPostActivity activity;

    public MomentPostActivityClickListener(MomentPostActivity momentPostActivity, int i) {
        this.type = i;
        this.activity = momentPostActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MomentPostActivity.onBottomSheetToggleClick(this.activity, view);
                return;
            default:
                MomentPostActivity.onCloseInputClick(this.activity, view);
                return;
        }
    }
}
