/*
 * Adapts a swipe-to-refresh gesture to the live fragment, with the code deciding whether the live
 * data or the banner reloads; each instance is bound to one of those two reload paths.
 */
package com.selvavo.app.ui.live;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class LiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int action;
    public final LiveFragment owner;

    public LiveRefreshListener(LiveFragment liveFragment, int i) {
        this.action = i;
        this.owner = liveFragment;
    }

    @Override
    public final void onRefresh() {
        switch (action) {
            case 0:
                LiveFragment.loadLiveData(this.owner);
                return;
            default:
                LiveFragment.reloadBanner(this.owner);
                return;
        }
    }
}
