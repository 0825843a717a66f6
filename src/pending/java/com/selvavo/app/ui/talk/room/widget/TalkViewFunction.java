/*
 * Routes a one-argument callback to one of nine handlers spread across several widget classes. The
 * captured view is stored as BaseCustomView, and each branch casts both the view and the argument
 * to the types its handler takes before returning the handler's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixteren.wang.common.widget.BaseCustomView;
import com.fennonia.net.response.KVGame;
import com.fennonia.net.response.KVSeat;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a one-argument callback to the widget handler selected by index;
 * the captured view is cast to the widget type that handler expects.
 */
public final class TalkViewFunction implements Function1 {
    public final int index;
    /**
     * Must be an instance of the widget class that the chosen index casts to; otherwise invoke
     * throws ClassCastException.
     */
    public final BaseCustomView view;

    public TalkViewFunction(BaseCustomView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke(Object arg) {
        // Example: index 1 needs a CarJoinAnimView and a Boolean argument, and index 4 needs a
        // TalkGiftView and an android View.
        switch (this.index) {
            case 0:
                return TalkGameItemView.access$onGameSelected((TalkGameItemView) this.view, (KVGame) arg);
            case 1:
                return CarJoinAnimView.access$advanceQueue((CarJoinAnimView) this.view, (Boolean) arg);
            case 2:
                return TalkGameListView.access$onGameTap((TalkGameListView) this.view, (KVGame) arg);
            case 3:
                return TalkGameView.playGame((TalkGameView) this.view, (KVGame) arg);
            case 4:
                return TalkGiftView.popAndPlay((TalkGiftView) this.view, (View) arg);
            // Indexes 5 and 6 both take a FragmentActivity but cast the view to different classes.
            case 5:
                return TalkRoomLockView.showPinDialog((TalkRoomLockView) this.view, (FragmentActivity) arg);
            case 6:
                return TalkRoomMenuView.showRechargeDialog((TalkRoomMenuView) this.view, (FragmentActivity) arg);
            case 7:
                return TalkVideoSeatView.updateSeat((TalkVideoSeatView) this.view, (KVSeat) arg);
            // Index 8 and any unlisted value cast the view to TalkVoiceSeatView and expect a
            // Boolean.
            default:
                return TalkVoiceSeatView.setSeat((TalkVoiceSeatView) this.view, (Boolean) arg);
        }
    }
}
