/*
 * Captures an online-viewer adapter, a user and that user's row position as a no-argument
 * callback, so a row's action button can later call the adapter holder's handler with all three.
 */
package com.selvavo.app.ui.talk.viewer;

import com.fennonia.net.response.SimpleUser;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ViewerOnlineItemAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ViewerOnlineAdapter adapter;
    /**
     * Row position of the user, forwarded unchanged to either handler.
     */
    public final /* synthetic */ int position;
    public final /* synthetic */ SimpleUser user;

    public /* synthetic */ ViewerOnlineItemAction(ViewerOnlineAdapter viewerOnlineAdapter, SimpleUser simpleUser, int i, int i2) {
        this.kind = i2;
        this.adapter = viewerOnlineAdapter;
        this.user = simpleUser;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any non-zero kind calls onActUserTapRepeat, and only kind 0 calls onActUserTap. Both
        // receive the same adapter, user and position.
        if (this.kind != 0) {
            return ViewerOnlineAdapter.ItemViewerOnlineHolder.onActUserTapRepeat(this.adapter, this.user, this.position);
        }
        return ViewerOnlineAdapter.ItemViewerOnlineHolder.onActUserTap(this.adapter, this.user, this.position);
    }
}
