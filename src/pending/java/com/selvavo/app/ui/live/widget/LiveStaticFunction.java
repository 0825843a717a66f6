/*
 * Supplies one-argument callbacks that need no bound view, so the class holds only kind. Four take
 * a FragmentActivity, to join a room, open the IM list, show the share dialog or finish. Two take
 * a String passed to the token refresh routines of LiveView$rtcEventHandler$1.
 */
package com.selvavo.app.ui.live.widget;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class LiveStaticFunction implements Function1 {

    // Selects which callback invoke() runs.
    public final int kind;

    public LiveStaticFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LiveView$joinRoom$1$1.joinRoomFromActivity((FragmentActivity) obj);
            case 1:
                return LiveMessageView.openImList((FragmentActivity) obj);
            case 2:
                return LiveTopView.onShareDialogShow((FragmentActivity) obj);
            case 3:
                return LiveTopView.onFinishActivity((FragmentActivity) obj);
            // Kind 4 and every kind outside 0 to 4 cast the argument to String, so the caller must
            // pass text rather than an activity.
            case 4:
                return LiveView$rtcEventHandler$1.runRefreshTokenPrivilege((String) obj);
            default:
                return LiveView$rtcEventHandler$1.runRefreshToken((String) obj);
        }
    }
}
