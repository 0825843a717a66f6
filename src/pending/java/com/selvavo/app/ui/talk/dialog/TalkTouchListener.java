/*
 * Supplies touch handling without holding any view or fragment. Kind alone picks a static handler,
 * and Android passes in the view and event at call time.
 */
package com.selvavo.app.ui.talk.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.fennonia.beauty.control.FaceBeautyControlView;

public final class TalkTouchListener implements View.OnTouchListener {
    public final int kind;

    public TalkTouchListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 return whatever boolean the search or music handler returns, so
                // those touches may pass on to other handlers.
                return MusicSearchView.initLambda(view, motionEvent);
            case 1:
                return TalkMusicDialogFragment.initViewLambda0(view, motionEvent);
            default:
                {
                    // touches on the beauty control view are always consumed
                    int touchState = FaceBeautyControlView.touchState;
                    return true;
                }
        }
    }
}
