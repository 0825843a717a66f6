/*
 * Packages a VideoCallNewActivity and an RMessage into a Runnable, so the message can be handled
 * later by one of two static activity methods. lambdaId picks onMessage$lambda$36 for 0 and
 * onGiftMessage$lambda$34 for any other value.
 */
package com.selvavo.app.ui.call;

import com.fennonia.agora.rtm.RMessage;

public final class VideoCallMessageTask implements Runnable {
    // Selects which activity callback this instance forwards to.
    public final int lambdaId;
    public final VideoCallNewActivity activity;
    /**
     * Captured at construction. Every run passes this same RMessage reference to the chosen
     * handler.
     */
    public final RMessage message;

    public VideoCallMessageTask(VideoCallNewActivity videoCallNewActivity, RMessage rMessage, int i) {
        this.lambdaId = i;
        this.activity = videoCallNewActivity;
        this.message = rMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.lambdaId) {
            case 0:
                VideoCallNewActivity.onMessage$lambda$36(this.activity, this.message);
                return;
            default:
                VideoCallNewActivity.onGiftMessage$lambda$34(this.activity, this.message);
                return;
        }
    }
}
