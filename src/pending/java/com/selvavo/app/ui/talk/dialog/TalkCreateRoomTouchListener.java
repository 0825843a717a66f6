/*
 * Shares one View.OnTouchListener class among three dialog fragments. The stored fragment and kind
 * decide which fragment's static touch handler sees the event, and that handler's boolean tells
 * Android whether the touch was consumed.
 */
package com.selvavo.app.ui.talk.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.common.base.common.base.BaseAppDialogFragment;

public final class TalkCreateRoomTouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * Held as the common BaseAppDialogFragment type and narrowed per kind, so kind and fragment
     * class must match at construction.
     */
    public final BaseAppDialogFragment target;

    public TalkCreateRoomTouchListener(BaseAppDialogFragment baseAppDialogFragment, int i) {
        this.kind = i;
        this.target = baseAppDialogFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return TalkCreateRoomDialogFragment.initViewLambda29((TalkCreateRoomDialogFragment) this.target, view, motionEvent);
            case 1:
                return TalkEditRoomDialogFragment.initViewLambda0((TalkEditRoomDialogFragment) this.target, view, motionEvent);
            // Any kind other than 0 or 1 is treated as the report dialog.
            default:
                return TalkReportDialogFragment.initViewLambda4((TalkReportDialogFragment) this.target, view, motionEvent);
        }
    }
}
