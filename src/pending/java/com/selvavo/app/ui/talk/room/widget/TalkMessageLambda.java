/*
 * Routes a one-argument callback to one of five TalkMessageView handlers. The constructor fixes
 * the view, and invoke casts the argument to the type that the index's handler takes and returns
 * that handler's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import com.fennonia.net.response.LiveGift;
import com.fennonia.net.response.LiveUser;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a one-argument callback to the TalkMessageView handler selected by index.
 */
public final class TalkMessageLambda implements Function1 {
    public final int index;
    public final TalkMessageView view;

    public TalkMessageLambda(TalkMessageView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke(Object arg) {
        // Indexes 0, 2 and 3 all take a LiveUser, so the index, not the argument type, decides
        // which of the three handlers runs.
        switch (this.index) {
            case 0:
                return TalkMessageView.onTapUserFromGift(this.view, (LiveUser) arg);
            case 1:
                return TalkMessageView.onInviteGiftClick(this.view, (LiveGift) arg);
            case 2:
                return TalkMessageView.onTapUserFromAll(this.view, (LiveUser) arg);
            case 3:
                return TalkMessageView.onTapUserFromChat(this.view, (LiveUser) arg);
            default:
                // Index 4 and any other unlisted value, negatives included, expect an Integer; any
                // other argument type throws ClassCastException.
                return TalkMessageView.scrollToBottom(this.view, (Integer) arg);
        }
    }
}
