/*
 * Binds a seat position, a KVSeat and a TalkRoomSeatView so that a later FragmentActivity callback
 * can reach one of two seat handlers. The constructor that is called fixes the handler, and each
 * handler gets all three captures plus the activity.
 */
package com.selvavo.app.ui.talk.room.widget;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.KVSeat;

import kotlin.jvm.functions.Function1;

/**
 * Forwards an activity callback to the TalkRoomSeatView seat handler selected by index,
 * passing the captured seat position, seat and view.
 */
public final class TalkRoomSeatActivityFunction implements Function1 {
    public final int index;
    public final int position;
    public final KVSeat seat;
    public final TalkRoomSeatView view;

    /**
     * Fixes index 0, so this instance always reaches onSeatLongTap. Its int parameter becomes
     * position, not the branch index.
     */
    public TalkRoomSeatActivityFunction(int index, KVSeat seat, TalkRoomSeatView view) {
        this.index = 0;
        this.position = index;
        this.seat = seat;
        this.view = view;
    }

    /**
     * Differs from the other constructor only in parameter order and fixes index 1. For example,
     * (seat, view, 3) gives position 3 and routes to onSeatMenuTap.
     */
    public TalkRoomSeatActivityFunction(KVSeat seat, TalkRoomSeatView view, int index) {
        this.index = 1;
        this.seat = seat;
        this.view = view;
        this.position = index;
    }

    @Override
    public final Object invoke(Object arg) {
        // The branch index is always 0 or 1, because each constructor hard-codes it.
        switch (this.index) {
            case 0:
                return TalkRoomSeatView.access$onSeatLongTap(this.position, this.seat, this.view, (FragmentActivity) arg);
            default:
                return TalkRoomSeatView.access$onSeatMenuTap(this.position, this.seat, this.view, (FragmentActivity) arg);
        }
    }
}
