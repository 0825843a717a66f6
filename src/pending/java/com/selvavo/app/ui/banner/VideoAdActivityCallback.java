/*
 * Routes two framework events from a single object to a VideoAdActivity. A swipe-to-refresh
 * gesture triggers loadVideoAd, and an activity result is handed to onVideoResult.
 */
package com.selvavo.app.ui.banner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class VideoAdActivityCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    @Override
    public void onActivityResult(Object obj) {
        // The result callback delivers an untyped Object. The cast assumes the launcher produces
        // ActivityResult, and any other type throws ClassCastException.
        VideoAdActivity.onVideoResult(this.activity, (ActivityResult) obj);
    }

    @Override
    public void onRefresh() {
        VideoAdActivity.loadVideoAd(this.activity);
    }

    public VideoAdActivityCallback(VideoAdActivity videoAdActivity) {
        this.activity = videoAdActivity;
    }

    public final VideoAdActivity activity;
}
