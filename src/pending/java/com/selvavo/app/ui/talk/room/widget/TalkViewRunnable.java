package com.selvavo.app.ui.talk.room.widget;

import com.ixteren.wang.common.widget.BaseCustomView;

/**
 * Runs the widget handler selected by index;
 * the captured view is cast to the widget type that handler expects.
 */
public final class TalkViewRunnable implements Runnable {
    public final int index;
    public final BaseCustomView view;

    public TalkViewRunnable(BaseCustomView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final void run() {
        // Index 0 needs a TalkGiftAnimView, 1 a TalkImMessageView and 2 a TalkRoomView. Any other
        // index needs a TalkVideoSeatView. A mismatched view throws ClassCastException when run.
        switch (this.index) {
            case 0:
                TalkGiftAnimView.access$playNextOnUi((TalkGiftAnimView) this.view);
                return;
            case 1:
                TalkImMessageView$show$1.hide((TalkImMessageView) this.view);
                return;
            case 2:
                TalkRoomView.onBanned((TalkRoomView) this.view);
                return;
            default:
                TalkVideoSeatView.checkLock((TalkVideoSeatView) this.view);
                return;
        }
    }
}
