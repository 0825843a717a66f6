/*
 * Wraps a VideoAdActivity and a selector as a one-argument Function1, so the same class can
 * observe either AdVideo values or Integer status values on that activity.
 */
package com.selvavo.app.ui.banner;

import com.fennonia.net.response.AdVideo;

import kotlin.jvm.functions.Function1;

public final class VideoAdActivityDispatcher implements Function1 {
    // Picks which VideoAdActivity callback invoke() runs.
    public final int selector;

    public VideoAdActivityDispatcher(VideoAdActivity videoAdActivity, int i10) {
        this.selector = i10;
        this.activity = videoAdActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument: selector 0 expects an AdVideo and any other selector an
        // Integer. A value of the wrong type throws ClassCastException, while null passes the
        // cast.
        switch (this.selector) {
            case 0:
                return VideoAdActivity.onAdVideoChanged(this.activity, (AdVideo) obj);
            default:
                return VideoAdActivity.onStatusChanged(this.activity, (Integer) obj);
        }
    }

    public final VideoAdActivity activity;
}
