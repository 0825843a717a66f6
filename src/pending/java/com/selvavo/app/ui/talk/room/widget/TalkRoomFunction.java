/*
 * Routes a one-argument callback to one of ten TalkRoomView handlers. The constructor fixes the
 * view and the index. Each invoke casts the argument to the type that handler takes, passes it
 * with the view, and returns the handler's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import android.graphics.Point;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.body.LuckyBody;
import com.fennonia.net.response.Banner;
import com.fennonia.net.response.LiveChat;
import com.fennonia.net.response.LiveGift;
import com.fennonia.net.response.UserContribute;

import io.rong.imlib.model.JoinChatRoomResponse;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a one-argument callback to the TalkRoomView handler selected by index.
 */
public final class TalkRoomFunction implements Function1 {
    public final int index;
    /**
     * Passed as the first argument to every handler.
     */
    public final TalkRoomView view;

    public TalkRoomFunction(TalkRoomView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each branch casts to its own type. For example, index 4 expects an android Point and
        // index 5 a JoinChatRoomResponse; any other type throws ClassCastException.
        switch (this.index) {
            case 0:
                return TalkRoomView.showUserInfo(this.view, (UserContribute) arg);
            case 1:
                return TalkRoomView.onContributionClick(this.view, (Banner) arg);
            // Indexes 2 and 8 both take a LiveGift, and 6 and 7 both take a FragmentActivity, so
            // the index alone decides between them.
            case 2:
                return TalkRoomView.onHostClick(this.view, (LiveGift) arg);
            case 3:
                return TalkRoomView.showSystemMessages(this.view, (LiveChat) arg);
            case 4:
                return TalkRoomView.updateViewerCount(this.view, (Point) arg);
            case 5:
                return TalkRoomView.handleJoinRoom(this.view, (JoinChatRoomResponse) arg);
            case 6:
                return TalkRoomView.showHostDialog(this.view, (FragmentActivity) arg);
            case 7:
                return TalkRoomView.onRoomSetupComplete(this.view, (FragmentActivity) arg);
            case 8:
                return TalkRoomView.showLuckyDamn(this.view, (LiveGift) arg);
            // Index 9 and every unlisted value expect a LuckyBody.
            default:
                return TalkRoomView.onContributionLoaded(this.view, (LuckyBody) arg);
        }
    }
}
