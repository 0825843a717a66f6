/*
 * Binds a seat position, a KVSeat and a TalkRoomSeatView so that a no-argument call can reach one
 * of eight seat handlers. Every handler takes the same three captures, and invoke returns the
 * chosen handler's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import com.fennonia.net.response.KVSeat;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a no-argument callback to the TalkRoomSeatView seat handler selected by index,
 * passing the captured seat position, seat and view.
 */
public final class TalkRoomSeatSupplier implements Function0 {
    public final int index;
    public final KVSeat seat;
    public final TalkRoomSeatView view;
    public final int position;

    /**
     * The int named data becomes the position and idx picks the handler. Passing idx 6 here routes
     * the same way as the three-argument constructor.
     */
    public TalkRoomSeatSupplier(TalkRoomSeatView instance, KVSeat seat, int data, int idx) {
        this.index = idx;
        this.view = instance;
        this.seat = seat;
        this.position = data;
    }

    /**
     * Fixes index 6, so invoke always calls toggleMute with this position, seat and view.
     */
    public TalkRoomSeatSupplier(KVSeat seat, TalkRoomSeatView instance, int data) {
        this.index = 6;
        this.seat = seat;
        this.view = instance;
        this.position = data;
    }

    @Override
    public final Object invoke() {
        // Every branch passes the captures in the order position, seat, view. Index 7 and any
        // unlisted value reach onSeatOptions.
        switch (this.index) {
            case 0:
                return TalkRoomSeatView.access$onSeatTap(this.position, this.seat, this.view);
            case 1:
                return TalkRoomSeatView.access$onStandUpMenu(this.position, this.seat, this.view);
            case 2:
                return TalkRoomSeatView.access$onSeatLockTap(this.position, this.seat, this.view);
            case 3:
                return TalkRoomSeatView.access$onTakeSeatDialog(this.position, this.seat, this.view);
            case 4:
                return TalkRoomSeatView.access$onInviteSeat(this.position, this.seat, this.view);
            case 5:
                return TalkRoomSeatView.access$onTakeSeatMenu(this.position, this.seat, this.view);
            case 6:
                return TalkRoomSeatView.toggleMute(this.position, this.seat, this.view);
            default:
                return TalkRoomSeatView.access$onSeatOptions(this.position, this.seat, this.view);
        }
    }
}
