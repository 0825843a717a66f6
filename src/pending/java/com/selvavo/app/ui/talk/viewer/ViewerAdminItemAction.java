/*
 * Pairs an admin-list user with its adapter as a no-argument callback. The order of the
 * constructor arguments chooses the action, so callers never pass a kind.
 */
package com.selvavo.app.ui.talk.viewer;

import com.fennonia.net.response.SimpleUser;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ViewerAdminItemAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ SimpleUser user;
    public final /* synthetic */ ViewerAdminAdapter adapter;

    /**
     * User-first argument order sets kind 0, which runs the tap-user handler.
     */
    public /* synthetic */ ViewerAdminItemAction(SimpleUser simpleUser, ViewerAdminAdapter viewerAdminAdapter) {
        this.kind = 0;
        this.user = simpleUser;
        this.adapter = viewerAdminAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return ViewerAdminAdapter.ItemViewerAdminHolder.handleTapUser(this.user, this.adapter);
        }
        // Kind 1 and every other non-zero value both reach handleRemoveAdmin, so only kind 0
        // behaves differently.
        if (i != 1) {
            return ViewerAdminAdapter.ItemViewerAdminHolder.handleRemoveAdmin(this.user, this.adapter);
        }
        return ViewerAdminAdapter.ItemViewerAdminHolder.handleRemoveAdmin(this.user, this.adapter);
    }

    /**
     * Adapter-first argument order sets kind 1, which runs the remove-admin handler.
     */
    public /* synthetic */ ViewerAdminItemAction(ViewerAdminAdapter viewerAdminAdapter, SimpleUser simpleUser) {
        this.kind = 1;
        this.user = simpleUser;
        this.adapter = viewerAdminAdapter;
    }
}
