/*
 * Routes touch events for an InputTextDialogFragment: id 0 goes to onDecorTouch and any other id
 * goes to onViewTouch. The handler's boolean is returned, and Android uses it to decide whether
 * the event counts as consumed.
 */
package com.selvavo.app.ui.live.stickers;

import android.view.MotionEvent;
import android.view.View;

public final class InputTextTouchListener implements View.OnTouchListener {
    public final int caseId;
    public final InputTextDialogFragment fragment;

    public InputTextTouchListener(InputTextDialogFragment inputTextDialogFragment, int i) {
        this.caseId = i;
        this.fragment = inputTextDialogFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.caseId) {
            case 0:
                return InputTextDialogFragment.onDecorTouch(this.fragment, view, motionEvent);
            default:
                return InputTextDialogFragment.onViewTouch(this.fragment, view, motionEvent);
        }
    }
}
