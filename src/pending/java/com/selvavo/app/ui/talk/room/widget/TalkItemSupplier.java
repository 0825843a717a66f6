/*
 * Serves four item handlers from different widget classes through one Function0 type. The two
 * captures are stored untyped and cast in the branch the index selects, and each handler's result
 * is returned from invoke.
 */
package com.selvavo.app.ui.talk.room.widget;

import android.widget.ImageView;

import com.fennonia.net.response.KVGame;
import com.fennonia.net.response.KVSeat;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a no-argument callback to the item handler selected by index;
 * the meaning of the two captures depends on the index.
 */
public final class TalkItemSupplier implements Function0 {
    public final int index;
    /**
     * Typed Object because its class changes with the index; the caller must supply the pair of
     * objects that the chosen branch casts to.
     */
    public final Object first;
    public final Object second;

    public TalkItemSupplier(int idx, Object a0, Object a1) {
        this.index = idx;
        this.first = a0;
        this.second = a1;
    }

    @Override
    public final Object invoke() {
        // Example: index 1 needs a SeatEmojiView and an ImageView, and index 2 needs a
        // TalkVideoSeatView and a KVSeat. Index 3 and any unlisted value treat the captures as a
        // TalkVoiceSeatView and a KVSeat.
        switch (this.index) {
            case 0:
                return TalkGameAdapter.ItemTalkGameHolder.access$bind((TalkGameAdapter) this.first, (KVGame) this.second);
            case 1:
                return SeatEmojiView.rotateEmoji((SeatEmojiView) this.first, (ImageView) this.second);
            case 2:
                return TalkVideoSeatView.setSeat((TalkVideoSeatView) this.first, (KVSeat) this.second);
            default:
                return TalkVoiceSeatView.onSeatClick((TalkVoiceSeatView) this.first, (KVSeat) this.second);
        }
    }
}
