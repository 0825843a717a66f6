/*
 * Routes a one-argument callback to one of six TalkRoomHeadView handlers. The view is fixed at
 * construction, and invoke casts the argument to the type that the chosen handler takes and
 * returns the handler's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.SimpleUser;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a one-argument callback to the TalkRoomHeadView handler selected by index.
 */
public final class TalkRoomHeadFunction implements Function1 {
    public final int index;
    public final TalkRoomHeadView view;

    public TalkRoomHeadFunction(TalkRoomHeadView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke(Object arg) {
        // Indexes 0 to 3 take a FragmentActivity; 4 and the default take a SimpleUser. Because
        // several indexes share a type, only the index decides which handler runs.
        switch (this.index) {
            case 0:
                return TalkRoomHeadView.access$showChatDialog(this.view, (FragmentActivity) arg);
            case 1:
                return TalkRoomHeadView.access$showUserDialog(this.view, (FragmentActivity) arg);
            case 2:
                return TalkRoomHeadView.access$onViewerClick(this.view, (FragmentActivity) arg);
            case 3:
                return TalkRoomHeadView.access$onMoreDialog(this.view, (FragmentActivity) arg);
            case 4:
                return TalkRoomHeadView.access$showUserDetail(this.view, (SimpleUser) arg);
            // Reached by index 5 and by any unlisted value, negatives included.
            default:
                return TalkRoomHeadView.access$showHatDialog(this.view, (SimpleUser) arg);
        }
    }
}
