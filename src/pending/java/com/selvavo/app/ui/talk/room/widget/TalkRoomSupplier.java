/*
 * Lets a no-argument call reach one of six TalkRoomView handlers. The view and index are fixed at
 * construction, and invoke returns the chosen handler's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a no-argument callback to the TalkRoomView handler selected by index.
 */
public final class TalkRoomSupplier implements Function0 {
    public final int index;
    public final TalkRoomView view;

    public TalkRoomSupplier(TalkRoomView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke() {
        // Index 2 calls updateSeatStates and 4 calls hideContribution; 5 and any unlisted value
        // call onEmojiClick.
        switch (this.index) {
            case 0:
                return TalkRoomView.loadGiftList(this.view);
            case 1:
                return TalkRoomView.updateRoomState(this.view);
            case 2:
                return TalkRoomView.updateSeatStates(this.view);
            case 3:
                return TalkRoomView.showContributionList(this.view);
            case 4:
                return TalkRoomView.hideContribution(this.view);
            default:
                return TalkRoomView.onEmojiClick(this.view);
        }
    }
}
