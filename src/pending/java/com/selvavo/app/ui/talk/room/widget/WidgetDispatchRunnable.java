package com.selvavo.app.ui.talk.room.widget;

import com.fennonia.net.response.LiveChat;

import kotlin.jvm.functions.Function1;

/**
 * Runs the widget handler selected by index; the meaning of the two captures depends on the index.
 */
public final class WidgetDispatchRunnable implements Runnable {
    public final int index;
    public final Object first;
    public final Object second;

    public WidgetDispatchRunnable(int idx, Object a0, Object a1) {
        this.index = idx;
        this.first = a0;
        this.second = a1;
    }

    @Override
    public final void run() {
        // The captures are read in a different order per branch. Index 0 reads first as the
        // LiveChat and second as the view. Other indexes read first as the message view and second
        // as a Function1.
        switch (this.index) {
            case 0:
                CarJoinAnimView.handleJoinMessage((LiveChat) this.first, (CarJoinAnimView) this.second);
                return;
            default:
                TalkMessageView.addSystemMessageWithJoin((TalkMessageView) this.first, (Function1) this.second);
                return;
        }
    }
}
