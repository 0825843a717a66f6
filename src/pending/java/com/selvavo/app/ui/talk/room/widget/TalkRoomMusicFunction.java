/*
 * Adapts a FragmentActivity callback to one of two TalkRoomMusicView handlers. Each handler gets
 * the captured view and the activity.
 */
package com.selvavo.app.ui.talk.room.widget;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards an activity callback to the TalkRoomMusicView handler selected by index.
 */
public final class TalkRoomMusicFunction implements Function1 {
    public final int index;
    public final TalkRoomMusicView view;

    public TalkRoomMusicFunction(TalkRoomMusicView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke(Object arg) {
        // Index 0 calls showMusicDialog; any other index calls clickFun. Both cast the argument to
        // FragmentActivity.
        switch (this.index) {
            case 0:
                return TalkRoomMusicView.access$showMusicDialog(this.view, (FragmentActivity) arg);
            default:
                return TalkRoomMusicView.access$clickFun(this.view, (FragmentActivity) arg);
        }
    }
}
