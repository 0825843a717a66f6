/*
 * Binds a user and one of three viewer-list adapters (viewer list, blocklist, online) into a
 * no-argument callback, so row holders across those lists can share one click class.
 */
package com.selvavo.app.ui.talk.viewer;

import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter;
import com.fennonia.net.response.SimpleUser;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ViewerListItemAction implements Function0 {
    public final /* synthetic */ int kind;
    /**
     * Typed as the shared base adapter so one field can hold any of the three adapters. Each
     * branch casts it to the subclass that its kind expects.
     */
    public final /* synthetic */ SRecyclerArrayAdapter adapter;
    public final /* synthetic */ SimpleUser user;

    public /* synthetic */ ViewerListItemAction(SRecyclerArrayAdapter sRecyclerArrayAdapter, SimpleUser simpleUser, int i) {
        this.kind = i;
        this.adapter = sRecyclerArrayAdapter;
        this.user = simpleUser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 goes to the viewer-list holder, 1 goes to the blocklist holder, and any other
        // value goes to the online holder. The online handler takes the user before the adapter.
        int i = this.kind;
        if (i == 0) {
            return TalkViewerListAdapter.ItemTalkBlocklistHolder.handleTapUser((TalkViewerListAdapter) this.adapter, this.user);
        }
        if (i != 1) {
            return ViewerOnlineAdapter.ItemViewerOnlineHolder.onUserTap(this.user, (ViewerOnlineAdapter) this.adapter);
        }
        return ViewerBlocklistAdapter.ItemViewerBlocklistHolder.onUserTap((ViewerBlocklistAdapter) this.adapter, this.user);
    }

    /**
     * This overload fixes kind 2 for callers that hold an online adapter. The three-argument
     * constructor is used for 0 and 1.
     */
    public /* synthetic */ ViewerListItemAction(SimpleUser simpleUser, ViewerOnlineAdapter viewerOnlineAdapter) {
        this.kind = 2;
        this.user = simpleUser;
        this.adapter = viewerOnlineAdapter;
    }
}
