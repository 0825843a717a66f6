/*
 * Captures a CarJoinAnimView and one LiveChat message so that a later boolean result can be passed
 * on. Index 0 calls applyUserDataCallback and any other index calls
 * applyUserDataAndAdvanceCallback, each with the same view and message.
 */
package com.selvavo.app.ui.talk.room.widget;

import com.fennonia.net.response.LiveChat;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a boolean result to the CarJoinAnimView chat handler selected by index.
 */
public final class CarJoinAnimChatLambda implements Function1 {
    public final int index;
    public final CarJoinAnimView view;
    public final LiveChat chat;

    public CarJoinAnimChatLambda(CarJoinAnimView instance, LiveChat data, int idx) {
        this.index = idx;
        this.view = instance;
        this.chat = data;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unboxing here throws NullPointerException on a null argument and ClassCastException on a
        // non-Boolean one, before either handler runs.
        boolean baseline = (Boolean) arg;
        switch (this.index) {
            case 0:
                return CarJoinAnimView.applyUserDataCallback(this.view, this.chat, baseline);
            default:
                return CarJoinAnimView.applyUserDataAndAdvanceCallback(this.view, this.chat, baseline);
        }
    }
}
