/*
 * Adapts a viewer/admin dialog fragment into a one-argument callback. One class can then forward
 * user taps and online counts from child views back to the fragment, with kind choosing which.
 */
package com.selvavo.app.ui.talk.viewer;

import com.fennonia.net.response.SimpleUser;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ViewerAdminDialogCallback implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ViewerAdminDialogFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument's type depends on kind: kinds 0 and 2 (and any other value) expect a
        // SimpleUser.
        int i = this.kind;
        if (i == 0) {
            return ViewerAdminDialogFragment.notifyViewerUserTapped(this.fragment, (SimpleUser) obj);
        }
        if (i == 1) {
            // Kind 1 expects a boxed Integer online count, and a null argument fails when it is
            // unboxed.
            return ViewerAdminDialogFragment.forwardOnlineNum(this.fragment, ((Integer) obj).intValue());
        }
        return ViewerAdminDialogFragment.notifyAdminUserTapped(this.fragment, (SimpleUser) obj);
    }

    public /* synthetic */ ViewerAdminDialogCallback(ViewerAdminDialogFragment viewerAdminDialogFragment, int i) {
        this.kind = i;
        this.fragment = viewerAdminDialogFragment;
    }
}
