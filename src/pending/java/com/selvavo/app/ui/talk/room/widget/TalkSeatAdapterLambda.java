/*
 * Adapts a KVSeat callback to one of two TalkSeatAdapter item handlers. Each handler gets the
 * captured adapter and the seat.
 */
package com.selvavo.app.ui.talk.room.widget;

import com.fennonia.net.response.KVSeat;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a seat callback to the TalkSeatAdapter item handler selected by index.
 */
public final class TalkSeatAdapterLambda implements Function1 {
    public final int index;
    public final TalkSeatAdapter adapter;

    public TalkSeatAdapterLambda(TalkSeatAdapter instance, int idx) {
        this.index = idx;
        this.adapter = instance;
    }

    @Override
    public final Object invoke(Object arg) {
        // Index 0 calls handleVideoTap; any other index calls handleSeatTap. A non-KVSeat argument
        // throws ClassCastException.
        switch (this.index) {
            case 0:
                return TalkSeatAdapter.ItemTalkSeatHolder.access$handleVideoTap(this.adapter, (KVSeat) arg);
            default:
                return TalkSeatAdapter.ItemTalkSeatHolder.access$handleSeatTap(this.adapter, (KVSeat) arg);
        }
    }
}
