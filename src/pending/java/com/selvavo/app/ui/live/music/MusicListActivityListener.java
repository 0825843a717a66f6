/*
 * A single object serves as both the swipe-refresh listener and the activity-result callback for
 * one MusicListActivity. Each event is forwarded to a static method on that activity. There is no
 * id switch: the method that runs depends only on which interface method the framework calls.
 */
package com.selvavo.app.ui.live.music;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MusicListActivityListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final MusicListActivity target;

    public MusicListActivityListener(MusicListActivity musicListActivity) {
        this.target = musicListActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MusicListActivity.handleSelectMusicResult(this.target, (ActivityResult) obj);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MusicListActivity.refreshMusicList(this.target);
    }
}
