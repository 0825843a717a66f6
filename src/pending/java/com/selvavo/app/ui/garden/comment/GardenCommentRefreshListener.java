/*
 * Lets one swipe-to-refresh listener class serve two lists on GardenCommentActivity. The index
 * given at construction decides whether a pull reloads comments or replies. The listener holds the
 * activity for as long as the listener exists.
 */
package com.selvavo.app.ui.garden.comment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Forwards a swipe refresh to a GardenCommentActivity handler chosen by case index. */
public final class GardenCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int caseIndex;
    public final GardenCommentActivity activity;

    public GardenCommentRefreshListener(GardenCommentActivity gardenCommentActivity, int i) {
        this.caseIndex = i;
        this.activity = gardenCommentActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Index 0 refreshes comments; any other value refreshes replies.
        switch (this.caseIndex) {
            case 0:
                GardenCommentActivity.refreshComments(this.activity);
                return;
            default:
                GardenCommentActivity.refreshReplies(this.activity);
                return;
        }
    }
}
