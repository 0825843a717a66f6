/*
 * Wraps a VideoPreviewActivity as a Kotlin no-argument function. On invoke it calls one of three
 * static activity methods, chosen by the fixed id, and returns that method's result.
 */
package com.selvavo.app.im.ui.media;

import kotlin.jvm.functions.Function0;

public final class VideoPreviewAction implements Function0 {
    public final int id;
    public final VideoPreviewActivity activity;

    public VideoPreviewAction(VideoPreviewActivity videoPreviewActivity, int i) {
        this.id = i;
        this.activity = videoPreviewActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 and 1 map to the two options item actions. Id 2 and every other id fall to
        // videoMergeAction.
        switch (this.id) {
            case 0:
                return VideoPreviewActivity.firstOptionsItemAction(this.activity);
            case 1:
                return VideoPreviewActivity.secondOptionsItemAction(this.activity);
            default:
                return VideoPreviewActivity.videoMergeAction(this.activity);
        }
    }
}
