/*
 * Touch listener on a FandomUploadActivity that passes the view and event to the edit-field
 * handler for kind 0, or to the title handler otherwise; its boolean return tells Android whether
 * the touch was consumed.
 */
package com.selvavo.app.ui.message.fandom;

import android.view.MotionEvent;
import android.view.View;

public final class FandomUploadTouchListener implements View.OnTouchListener {
    public final int kind;
    public final FandomUploadActivity activity;

    public FandomUploadTouchListener(FandomUploadActivity fandomUploadActivity, int i) {
        this.kind = i;
        this.activity = fandomUploadActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return FandomUploadActivity.onEditTouchHideSheet(this.activity, view, motionEvent);
            default:
                return FandomUploadActivity.onTitleTouchHideSheet(this.activity, view, motionEvent);
        }
    }
}
