/*
 * Touch listener that forwards the view and event, with the stored fragment, to one of two static
 * PropGiveDialogFragment touch handlers chosen by the id.
 */
package com.selvavo.app.ui.prop.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class PropGiveTouchListener implements View.OnTouchListener {
    // Selects which fragment callback this instance dispatches to.
    public final int id;
    public final PropGiveDialogFragment fragment;

    public PropGiveTouchListener(PropGiveDialogFragment f, int i) {
        this.id = i;
        this.fragment = f;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned as is; by the OnTouchListener contract, true marks the
        // event as consumed. Id 0 uses onDecorViewTouch, others onDecorWindowTouch.
        switch (this.id) {
            case 0:
                return PropGiveDialogFragment.onDecorViewTouch(this.fragment, view, motionEvent);
            default:
                return PropGiveDialogFragment.onDecorWindowTouch(this.fragment, view, motionEvent);
        }
    }
}
