package com.selvavo.app.ui.talk.room.widget;

import com.ixteren.wang.common.widget.BaseCustomView;
import com.fennonia.net.response.KVSeat;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a two-argument callback to the handler selected by index;
 * the captured view is cast to the widget type that handler expects.
 */
public final class TalkRoomMenuBiFunction implements Function2 {
    public final int index;
    public final BaseCustomView view;

    public TalkRoomMenuBiFunction(BaseCustomView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke(Object micOn, Object speakerOn) {
        // For index 0 both arguments are Booleans, passed on in order. For any other index the
        // first is a KVSeat and the second an Integer, and they are handed over in reverse order.
        switch (this.index) {
            case 0:
                return TalkRoomMenuView.access$applyMicStatus((TalkRoomMenuView) this.view, (Boolean) micOn, (Boolean) speakerOn);
            default:
                return TalkRoomSeatView.access$onSeatAction((Integer) speakerOn, (KVSeat) micOn, (TalkRoomSeatView) this.view);
        }
    }
}
