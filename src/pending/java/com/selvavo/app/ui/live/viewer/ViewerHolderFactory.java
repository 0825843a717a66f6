/*
 * Wraps a row-tap callback for two viewer list adapters as a no-argument Kotlin function. Each
 * constructor fixes kind (0 for the blocklist adapter, 1 for the online adapter) together with the
 * adapter and the tapped user. invoke passes both to the matching holder's static dispatch method
 * and returns its result.
 */
package com.selvavo.app.ui.live.viewer;

import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter;
import com.fennonia.net.response.SimpleUser;

import kotlin.jvm.functions.Function0;

public final class ViewerHolderFactory implements Function0 {

    // Selects which holder callback invoke() runs.
    public final int kind;

    public final SRecyclerArrayAdapter adapter;

    public final SimpleUser user;

    /**
     * Sets kind to 0. The argument order, adapter first, is what tells this constructor apart from
     * the one below.
     */
    public ViewerHolderFactory(ViewerBlocklistAdapter viewerBlocklistAdapter, SimpleUser simpleUser) {
        this.kind = 0;
        this.adapter = viewerBlocklistAdapter;
        this.user = simpleUser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ViewerBlocklistAdapter.ItemViewerBlocklistHolder.dispatchTapUser((ViewerBlocklistAdapter) this.adapter, this.user);
            // Reached only with kind 1, since the two constructors set kind only to 0 or 1.
            default:
                ViewerOnlineAdapter viewerOnlineAdapter = (ViewerOnlineAdapter) this.adapter;
                return ViewerOnlineAdapter.ItemViewerOnlineHolder.dispatchTapCallback(this.user, viewerOnlineAdapter);
        }
    }

    /**
     * Sets kind to 1. The user comes first here, the reverse of the other constructor.
     */
    public ViewerHolderFactory(SimpleUser simpleUser, ViewerOnlineAdapter viewerOnlineAdapter) {
        this.kind = 1;
        this.user = simpleUser;
        this.adapter = viewerOnlineAdapter;
    }
}
