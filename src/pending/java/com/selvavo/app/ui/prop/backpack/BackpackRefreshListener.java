/*
 * Adapts one of three backpack fragments into a SwipeRefreshLayout.OnRefreshListener, calling that
 * fragment's static handler when a pull-to-refresh fires.
 */
package com.selvavo.app.ui.prop.backpack;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.base.common.base.BaseAppFragment;

/** Routes a pull-to-refresh to a backpack fragment's handler; the fragment's type depends on actionId. */
public final class BackpackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final int actionId;
    /**
     * Typed as BaseAppFragment so all three fragments fit. actionId must match the subclass: 0
     * means OtherPropFragment, 1 means PropBackpackFragment, and any other value means
     * PropEntranceFragment.
     */
    public final BaseAppFragment fragment;

    public BackpackRefreshListener(BaseAppFragment fragment, int i) {
        actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // A mismatched pair throws ClassCastException on the first refresh, not when the listener
        // is built.
        switch (actionId) {
            case 0:
                OtherPropFragment.bindLifecycleEventsLambda2((OtherPropFragment) fragment);
                return;
            case 1:
                PropBackpackFragment.bindLifecycleEventsLambda3((PropBackpackFragment) fragment);
                return;
            default:
                PropEntranceFragment.bindLifecycleEventsLambda4((PropEntranceFragment) fragment);
                return;
        }
    }
}
