/*
 * Wraps a no-argument action that starts picking an image, picking a video or launching the camera
 * for PublishGardenActivity. The camera branch goes through a helper on a separate class but still
 * receives only the activity.
 */
package com.selvavo.app.ui.garden.publish;

import kotlin.jvm.functions.Function0;

/** Runs a PublishGardenActivity action, chosen by case index. */
public final class PublishGardenTask implements Function0 {
    public final int caseIndex;
    public final PublishGardenActivity activity;

    public PublishGardenTask(PublishGardenActivity publishGardenActivity, int i) {
        this.caseIndex = i;
        this.activity = publishGardenActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        PublishGardenActivity publishGardenActivity = this.activity;
        // 0 picks an image, 1 picks a video, and any other index launches the camera.
        switch (i) {
            case 0:
                return PublishGardenActivity.onPickImage(publishGardenActivity);
            case 1:
                return PublishGardenActivity.onPickVideo(publishGardenActivity);
            default:
                return PublishGardenActivity$initView$1.launchCamera(publishGardenActivity);
        }
    }
}
