/*
 * Packs six MomentPostActivity actions into one Kotlin no-argument function class. The int code
 * selects video recording (0), image picking (1), the camera (2) or audio (3) permission request,
 * sending (4), or, for any other code, camera capture. The activity is the only captured state,
 * and invoke returns the handler's result.
 */
package com.selvavo.app.ui.moment;

import kotlin.jvm.functions.Function0;

public final class MomentPostActivityAction implements Function0 {
    public final int type;
    public final MomentPostActivity activity;

    public MomentPostActivityAction(MomentPostActivity momentPostActivity, int i) {
        this.type = i;
        this.activity = momentPostActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MomentPostActivity.launchVideoRecorder(this.activity);
            case 1:
                return MomentPostActivity.openImagePicker(this.activity);
            case 2:
                return MomentPostActivity.onRequestCameraPermission(this.activity);
            case 3:
                return MomentPostActivity.onRequestAudioPermission(this.activity);
            case 4:
                return MomentPostActivity.onSendClick(this.activity);
            default:
                return MomentPostActivity.launchCameraCapture(this.activity);
        }
    }
}
