/*
 * Routes three one-argument LiveView callbacks through one Function1 class. A Boolean joins the
 * channel as a user, and an activity sets up listeners. A String goes, with the bound LiveView, to
 * the token-expired rejoin routine of LiveView$rtcEventHandler$1.
 */
package com.selvavo.app.ui.live.widget;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class LiveViewFunction implements Function1 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveView target;

    public LiveViewFunction(LiveView liveView, int kind) {
        this.kind = kind;
        this.target = liveView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LiveView.runJoinChannelUser(this.target, booleanValue);
            case 1:
                return LiveView.runInitListenerActivity(this.target, (FragmentActivity) obj);
            // Every kind other than 0 and 1 casts the argument to String.
            default:
                return LiveView$rtcEventHandler$1.runTokenExpiredRejoin(this.target, (String) obj);
        }
    }
}
