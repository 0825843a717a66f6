/*
 * Captures a TalkGiftView and one LiveChat message so a deferred run can show that message through
 * one of two view handlers.
 */
package com.selvavo.app.ui.talk.room.widget;

import com.fennonia.net.response.LiveChat;

/**
 * Runs the TalkGiftView handler selected by index with the captured message.
 */
public final class TalkGiftRunnable implements Runnable {
    public final int index;
    public final TalkGiftView view;
    /**
     * Captured once, so repeated runs of one instance pass the same message.
     */
    public final LiveChat chat;

    public TalkGiftRunnable(TalkGiftView instance, LiveChat data, int idx) {
        this.index = idx;
        this.view = instance;
        this.chat = data;
    }

    @Override
    public final void run() {
        // Index 0 calls showGiftNoQueue; any other index calls showGiftOnly.
        switch (this.index) {
            case 0:
                TalkGiftView.showGiftNoQueue(this.view, this.chat);
                return;
            default:
                TalkGiftView.showGiftOnly(this.view, this.chat);
                return;
        }
    }
}
