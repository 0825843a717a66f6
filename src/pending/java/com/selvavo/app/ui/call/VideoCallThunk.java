/*
 * Exposes two VideoCallNewActivity permission-check callbacks as a Kotlin Function0. invoke
 * returns whatever checkCameraAudioPermission$lambda$56 returns for id 0, or whatever
 * checkAnswerPermission$lambda$60 returns for any other id.
 */
package com.selvavo.app.ui.call;

import kotlin.jvm.functions.Function0;

public final class VideoCallThunk implements Function0 {
    // Selects which activity callback this instance forwards to.
    public final int lambdaId;
    public final VideoCallNewActivity activity;

    public VideoCallThunk(VideoCallNewActivity videoCallNewActivity, int i) {
        this.lambdaId = i;
        this.activity = videoCallNewActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                // The callee's result is returned as Object, as Function0 requires.
                return VideoCallNewActivity.checkCameraAudioPermission$lambda$56(this.activity);
            default:
                return VideoCallNewActivity.checkAnswerPermission$lambda$60(this.activity);
        }
    }
}
