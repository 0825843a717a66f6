/*
 * No-argument callback for a FandomUploadActivity: kind 0 runs the send handler, kind 1 runs the
 * picture handler, and any other kind runs the camera handler, which sits on a separate class but
 * still takes the activity.
 */
package com.selvavo.app.ui.message.fandom;

import kotlin.jvm.functions.Function0;

public final class FandomUploadCallback implements Function0 {
    public final int kind;
    public final FandomUploadActivity activity;

    public FandomUploadCallback(FandomUploadActivity fandomUploadActivity, int i) {
        this.kind = i;
        this.activity = fandomUploadActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FandomUploadActivity.onSendButtonClick(this.activity);
            case 1:
                return FandomUploadActivity.invokeShowPicture(this.activity);
            default:
                return FandomUploadActivity$initView$1.invokeOnClickCamera(this.activity);
        }
    }
}
