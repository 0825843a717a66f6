/*
 * Adapts an admin view into a one-argument callback that receives a SimpleUser from a list and
 * forwards it to one of the view's static handlers.
 */
package com.selvavo.app.ui.talk.viewer;

import com.fennonia.net.response.SimpleUser;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ViewerAdminViewCallback implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ViewerAdminView view;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 treats the argument as a user tap. Kind 1 and any other value both call
        // onRemoveAdminTap, so only 0 differs.
        int i = this.kind;
        if (i == 0) {
            return ViewerAdminView.onUserTap(this.view, (SimpleUser) obj);
        }
        if (i != 1) {
            return ViewerAdminView.onRemoveAdminTap(this.view, (SimpleUser) obj);
        }
        return ViewerAdminView.onRemoveAdminTap(this.view, (SimpleUser) obj);
    }

    public /* synthetic */ ViewerAdminViewCallback(ViewerAdminView viewerAdminView, int i) {
        this.kind = i;
        this.view = viewerAdminView;
    }
}
