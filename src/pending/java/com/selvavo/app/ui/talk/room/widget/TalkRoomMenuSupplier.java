/*
 * Lets a no-argument call reach one of five TalkRoomMenuView handlers, chosen by the index fixed
 * with the view at construction. Invoke returns the chosen handler's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a no-argument callback to the TalkRoomMenuView handler selected by index.
 */
public final class TalkRoomMenuSupplier implements Function0 {
    public final int index;
    public final TalkRoomMenuView view;

    public TalkRoomMenuSupplier(TalkRoomMenuView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls onMicClick and 3 calls onGameClick; 4 and any unlisted value call
        // onGiftClick.
        switch (this.index) {
            case 0:
                return TalkRoomMenuView.access$onMicClick(this.view);
            case 1:
                return TalkRoomMenuView.access$onEmojiClick(this.view);
            case 2:
                return TalkRoomMenuView.access$onVoiceClick(this.view);
            case 3:
                return TalkRoomMenuView.access$onGameClick(this.view);
            default:
                return TalkRoomMenuView.access$onGiftClick(this.view);
        }
    }
}
