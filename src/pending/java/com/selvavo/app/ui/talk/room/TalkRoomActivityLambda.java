/*
 * Routes one Kotlin Function1 callback to one of three static TalkRoomActivity handlers. The
 * constructor fixes the activity and an index. Each invoke passes that activity and the cast
 * argument to the handler the index picks, and returns that handler's result.
 */
package com.selvavo.app.ui.talk.room;

import com.fennonia.net.response.LiveChat;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a one-argument callback to the TalkRoomActivity handler selected by index.
 */
public final class TalkRoomActivityLambda implements Function1 {
    public final int index;
    public final TalkRoomActivity activity;

    public TalkRoomActivityLambda(TalkRoomActivity instance, int idx) {
        this.index = idx;
        this.activity = instance;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each branch casts the argument to a different type, so the caller must pair the index
        // with a matching argument or a ClassCastException is thrown. Any index other than 0 or 1,
        // negatives included, falls to handleInviteSeat with a LiveChat.
        switch (this.index) {
            case 0:
                return TalkRoomActivity.handleKVer(this.activity, (Boolean) arg);
            case 1:
                return TalkRoomActivity.handleKvSeatUpdate(this.activity, (List) arg);
            default:
                return TalkRoomActivity.handleInviteSeat(this.activity, (LiveChat) arg);
        }
    }
}
