/*
 * Sends touch events from views of a TalkNotifyDialogFragment to one of two static handlers and
 * returns that handler's boolean, which tells Android whether the touch was consumed.
 */
package com.selvavo.app.ui.talk.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class TalkNotifyTouchListener implements View.OnTouchListener {
    public final int kind;
    public final TalkNotifyDialogFragment target;

    public TalkNotifyTouchListener(TalkNotifyDialogFragment talkNotifyDialogFragment, int i) {
        this.kind = i;
        this.target = talkNotifyDialogFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Kind 0 uses initViewLambda4, and any other kind uses initViewLambda3.
        switch (this.kind) {
            case 0:
                return TalkNotifyDialogFragment.initViewLambda4(this.target, view, motionEvent);
            default:
                return TalkNotifyDialogFragment.initViewLambda3(this.target, view, motionEvent);
        }
    }
}
