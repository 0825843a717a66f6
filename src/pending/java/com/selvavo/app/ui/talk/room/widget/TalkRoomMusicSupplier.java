/*
 * Lets a no-argument call reach one of three TalkRoomMusicView handlers, chosen by the index fixed
 * at construction.
 */
package com.selvavo.app.ui.talk.room.widget;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a no-argument callback to the TalkRoomMusicView handler selected by index.
 */
public final class TalkRoomMusicSupplier implements Function0 {
    public final int index;
    public final TalkRoomMusicView view;

    public TalkRoomMusicSupplier(TalkRoomMusicView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke() {
        // Index 0 stops, 1 calls onMusicClick, and 2 or any unlisted value calls onToggleClick.
        switch (this.index) {
            case 0:
                return TalkRoomMusicView.access$onStopClick(this.view);
            case 1:
                return TalkRoomMusicView.access$onMusicClick(this.view);
            default:
                return TalkRoomMusicView.access$onToggleClick(this.view);
        }
    }
}
