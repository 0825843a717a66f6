/*
 * Wraps one of two static methods on VideoCallNewActivity$rtcEventHandler$1 as a Runnable, so that
 * code can be handed to anything that accepts a Runnable. run passes the stored activity to the
 * method chosen by lambdaId.
 */
package com.selvavo.app.ui.call;

public final class VideoCallEventTask implements Runnable {
    // Selects which event handler callback this instance forwards to.
    public final int lambdaId;
    public final VideoCallNewActivity activity;

    public VideoCallEventTask(VideoCallNewActivity videoCallNewActivity, int i) {
        this.lambdaId = i;
        this.activity = videoCallNewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.lambdaId) {
            case 0:
                VideoCallNewActivity$rtcEventHandler$1.rtcEventHandler$lambda$58$lambda$66$lambda$64$lambda$62(this.activity);
                return;
            // Id 0 calls the method ending in $lambda$62; every other id calls the one ending in
            // $lambda$64.
            default:
                VideoCallNewActivity$rtcEventHandler$1.rtcEventHandler$lambda$58$lambda$66$lambda$64(this.activity);
                return;
        }
    }
}
