/*
 * Routes a View click to one of eight static handlers on VideoCallNewActivity. The lambdaId given
 * at construction chooses the handler, and the stored activity and the clicked view are passed
 * through unchanged. This lets one listener class serve the message, hang-up, cancel, refuse,
 * answer, menu, end-call and gift handlers.
 */
package com.selvavo.app.ui.call;

import android.view.View;

public final class VideoCallClickListener implements View.OnClickListener {
    // Selects which activity callback this instance forwards to.
    public final int lambdaId;
    public final VideoCallNewActivity activity;

    public VideoCallClickListener(VideoCallNewActivity videoCallNewActivity, int i) {
        this.lambdaId = i;
        this.activity = videoCallNewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 6 each map to a named handler. Every other value, negatives included, goes to
        // onClickGift$lambda$5, so a new id needs its own case above the default or it will be
        // treated as a gift click.
        switch (this.lambdaId) {
            case 0:
                VideoCallNewActivity.onClickMessage$lambda$2(this.activity, view);
                return;
            case 1:
                VideoCallNewActivity.onClickHangUp$lambda$10(this.activity, view);
                return;
            case 2:
                VideoCallNewActivity.onClickCancelCall$lambda$6(this.activity, view);
                return;
            case 3:
                VideoCallNewActivity.onClickRefuseCall$lambda$8(this.activity, view);
                return;
            case 4:
                VideoCallNewActivity.onClickAnswer$lambda$7(this.activity, view);
                return;
            case 5:
                VideoCallNewActivity.onClickToggleMenu$lambda$4(this.activity, view);
                return;
            case 6:
                VideoCallNewActivity.onClickEndCall$lambda$11(this.activity, view);
                return;
            default:
                VideoCallNewActivity.onClickGift$lambda$5(this.activity, view);
                return;
        }
    }
}
