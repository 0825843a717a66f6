/*
 * Captures a CarJoinAnimView, a LiveChat message and a flag when built, so a deferred run has
 * every argument it needs. Index 0 calls applyUserData and any other index calls
 * applyUserDataAndAdvance.
 */
package com.selvavo.app.ui.talk.room.widget;

import com.fennonia.net.response.LiveChat;

/**
 * Runs the CarJoinAnimView chat handler selected by index with the captured message and flag.
 */
public final class CarJoinAnimRunnable implements Runnable {
    public final int index;
    public final CarJoinAnimView view;
    public final LiveChat chat;
    /**
     * Fixed at construction, so every run of one instance passes the same flag; run returns
     * nothing to its caller.
     */
    public final boolean baseline;

    public CarJoinAnimRunnable(CarJoinAnimView instance, LiveChat data, boolean baseline, int idx) {
        this.index = idx;
        this.view = instance;
        this.chat = data;
        this.baseline = baseline;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                CarJoinAnimView.applyUserData(this.view, this.chat, this.baseline);
                return;
            default:
                CarJoinAnimView.applyUserDataAndAdvance(this.view, this.chat, this.baseline);
                return;
        }
    }
}
