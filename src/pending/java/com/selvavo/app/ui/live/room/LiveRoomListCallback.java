/*
 * Adapts a LiveRoomNewListActivity callback to Kotlin's one-argument function type and picks the
 * static handler at construction. Id 0 passes the argument as a List to onLiveBeansLoaded, and any
 * other id unboxes it as a Boolean for onKeyboardVisibilityChanged.
 */
package com.selvavo.app.ui.live.room;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LiveRoomListCallback implements Function1 {
    public final int caseId;
    public final LiveRoomNewListActivity activity;

    public LiveRoomListCallback(LiveRoomNewListActivity liveRoomNewListActivity, int i) {
        this.caseId = i;
        this.activity = liveRoomNewListActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return LiveRoomNewListActivity.onLiveBeansLoaded(this.activity, (List) obj);
            default:
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on anything that is not a Boolean.
                boolean booleanValue = (Boolean) obj;
                return LiveRoomNewListActivity.onKeyboardVisibilityChanged(this.activity, booleanValue);
        }
    }
}
