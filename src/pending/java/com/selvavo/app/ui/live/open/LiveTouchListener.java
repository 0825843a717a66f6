/*
 * Touch listener that holds no target and forwards the view and event to one of two static
 * handlers chosen by id. The boolean it returns is the handler's answer. Under
 * View.OnTouchListener, true marks the event as consumed.
 */
package com.selvavo.app.ui.live.open;

import android.view.MotionEvent;
import android.view.View;

public final class LiveTouchListener implements View.OnTouchListener {
    public final int id;

    public LiveTouchListener(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.id) {
            case 0:
                // Id 0 uses the music dialog's handler, and every other id uses the search view's
                // keyboard handler.
                return LiveMusicDialogFragment2.onDecorTouched(view, motionEvent);
            default:
                return LiveMusicSearchView.onTouchClosesKeyboard(view, motionEvent);
        }
    }
}
