/*
 * Bridges a SwipeRefreshLayout pull to DiscoverFragment, where the type decides which of two
 * reload routines runs; the listener keeps its fragment referenced for as long as the layout holds
 * the listener.
 */
package com.selvavo.app.ui.one;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DiscoverRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    // Selects which refresh handler runs.
    public final int type;
    public final DiscoverFragment fragment;

    @Override
    public final void onRefresh() {
        // Type 0 calls reloadTopAndUserHome; any other value calls the OnRefresh variant.
        switch (this.type) {
            case 0:
                DiscoverFragment.reloadTopAndUserHome(this.fragment);
                return;
            default:
                DiscoverFragment.reloadTopAndUserHomeOnRefresh(this.fragment);
                return;
        }
    }

    public DiscoverRefreshListener(DiscoverFragment discoverFragment, int i) {
        this.type = i;
        this.fragment = discoverFragment;
    }
}
