/*
 * Forwards a tapped row from the user list dialog: code 0 passes a SimpleUser viewer, and any
 * other code passes a UserContribute entry, each to its own handler.
 */
package com.selvavo.app.ui.live.dialog;

import com.fennonia.net.response.SimpleUser;
import com.fennonia.net.response.UserContribute;

import kotlin.jvm.functions.Function1;

public final class LiveUserListConsumer implements Function1 {
    public final int action;
    public final LiveUserListDialogFragment owner;

    public LiveUserListConsumer(LiveUserListDialogFragment liveUserListDialogFragment, int i) {
        this.action = i;
        this.owner = liveUserListDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A row object of the other type throws ClassCastException at the cast.
        switch (action) {
            case 0:
                return LiveUserListDialogFragment.onViewerUserTapped(this.owner, (SimpleUser) obj);
            default:
                return LiveUserListDialogFragment.onContributorTapped(this.owner, (UserContribute) obj);
        }
    }
}
