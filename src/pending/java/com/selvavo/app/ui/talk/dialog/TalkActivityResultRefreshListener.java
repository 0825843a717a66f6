/*
 * Acts as both an activity-result callback and a swipe-to-refresh listener over a single untyped
 * target, so one class serves two different owners.
 */
package com.selvavo.app.ui.talk.dialog;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TalkActivityResultRefreshListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Must be a TalkCreateRoomDialogFragment for activity results and a TalkMusicListItemView for
     * refresh, because each callback casts it to its own type.
     */
    public final Object target;

    public TalkActivityResultRefreshListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        TalkCreateRoomDialogFragment.initViewLambda30((TalkCreateRoomDialogFragment) this.target, (ActivityResult) obj);
    }

    @Override
    public void onRefresh() {
        TalkMusicListItemView.initViewLambda((TalkMusicListItemView) this.target);
    }
}
