/*
 * Binds a user object and a widget so that a later FragmentActivity callback can reach a user
 * handler in one of four widget classes. Both captures are stored loosely typed and cast in the
 * branch that the index selects.
 */
package com.selvavo.app.ui.talk.room.widget;

import androidx.fragment.app.FragmentActivity;

import com.ixteren.wang.common.widget.BaseCustomView;
import com.fennonia.net.response.KVUser;
import com.fennonia.net.response.LiveUser;
import com.fennonia.net.response.SimpleUser;
import com.fennonia.net.response.UserContribute;

import kotlin.jvm.functions.Function1;

/**
 * Forwards an activity callback to the user handler selected by index;
 * the captured user and view are cast to the types that handler expects.
 */
public final class TalkUserLambda implements Function1 {
    public final int index;
    /**
     * Typed Object because each index expects a different class: LiveUser, SimpleUser, KVUser or
     * UserContribute for indexes 0 to 3.
     */
    public final Object user;
    public final BaseCustomView view;

    /**
     * The parameter named instance is stored as the user, and the one named data is stored as the
     * view.
     */
    public TalkUserLambda(Object instance, BaseCustomView data, int idx) {
        this.index = idx;
        this.user = instance;
        this.view = data;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each handler receives the user, then the view, then the activity. Index 3 and any
        // unlisted value treat the captures as a UserContribute and a TalkRoomView.
        switch (this.index) {
            case 0:
                return TalkMessageView.showUserDetails((LiveUser) this.user, (TalkMessageView) this.view, (FragmentActivity) arg);
            case 1:
                return TalkRoomHeadView.showHeaderDialog((SimpleUser) this.user, (TalkRoomHeadView) this.view, (FragmentActivity) arg);
            case 2:
                return TalkRoomSeatView.showUserMenu((KVUser) this.user, (TalkRoomSeatView) this.view, (FragmentActivity) arg);
            default:
                return TalkRoomView.showUserDetailsDialog((UserContribute) this.user, (TalkRoomView) this.view, (FragmentActivity) arg);
        }
    }
}
