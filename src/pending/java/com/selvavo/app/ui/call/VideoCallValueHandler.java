/*
 * Adapts four single-argument VideoCallNewActivity callbacks to Kotlin Function1. invoke casts its
 * argument to the type the chosen callback takes (Gift, CallPing, Double or Integer), calls it
 * with the stored activity and returns its result.
 */
package com.selvavo.app.ui.call;

import com.fennonia.net.response.CallPing;
import com.fennonia.net.response.Gift;

import kotlin.jvm.functions.Function1;

public final class VideoCallValueHandler implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int lambdaId;
    public final VideoCallNewActivity activity;

    public VideoCallValueHandler(VideoCallNewActivity videoCallNewActivity, int i) {
        this.lambdaId = i;
        this.activity = videoCallNewActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast depends on lambdaId, so the caller must supply a matching value. For example,
        // id 2 given an Integer throws ClassCastException, because Integer is not Double. A null
        // argument passes every cast unchanged.
        switch (this.lambdaId) {
            case 0:
                return VideoCallNewActivity.rtmClient$lambda$51$lambda$48$lambda$47(this.activity, (Gift) obj);
            case 1:
                return VideoCallNewActivity.rtmClient$lambda$51$lambda$49(this.activity, (CallPing) obj);
            case 2:
                return VideoCallNewActivity.rtmClient$lambda$51$lambda$49$lambda$48(this.activity, (Double) obj);
            default:
                return VideoCallNewActivity.rtmClient$lambda$51$lambda$50(this.activity, (Integer) obj);
        }
    }
}
