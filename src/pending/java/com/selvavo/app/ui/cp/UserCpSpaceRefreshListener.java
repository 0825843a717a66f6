/*
 * Lets a SwipeRefreshLayout refresh gesture call back into the space activity. Because onRefresh
 * takes no arguments and returns nothing, the activity is reached only through the stored
 * reference.
 */
package com.selvavo.app.ui.cp;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class UserCpSpaceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    // Selects which of the activity's refresh callbacks this instance runs.
    public final int actionId;
    public final UserCpSpaceActivity activity;

    public UserCpSpaceRefreshListener(UserCpSpaceActivity userCpSpaceActivity, int i) {
        this.actionId = i;
        this.activity = userCpSpaceActivity;
    }

    @Override
    public final void onRefresh() {
        // Id 0 reloads through refreshSpaceList; any other id goes to retrySpaceList.
        switch (this.actionId) {
            case 0:
                UserCpSpaceActivity.refreshSpaceList$lambda$1(this.activity);
                return;
            default:
                UserCpSpaceActivity.retrySpaceList$lambda$9(this.activity);
                return;
        }
    }
}
