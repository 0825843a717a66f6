/*
 * Routes two kinds of framework callback, an activity result and a swipe-to-refresh pull, into
 * static methods of the single MediaVideoDialogFragment held from construction, so one instance
 * can be registered for both.
 */
package com.selvavo.app.im.ui.dialog;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MediaVideoDialogCallbacks implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final MediaVideoDialogFragment fragment;

    public MediaVideoDialogCallbacks(MediaVideoDialogFragment mediaVideoDialogFragment) {
        this.fragment = mediaVideoDialogFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The cast assumes the registered contract delivers an ActivityResult. Any other payload
        // type throws ClassCastException here.
        MediaVideoDialogFragment.handleActivityResult(this.fragment, (ActivityResult) obj);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MediaVideoDialogFragment.handleRefresh(this.fragment);
    }
}
