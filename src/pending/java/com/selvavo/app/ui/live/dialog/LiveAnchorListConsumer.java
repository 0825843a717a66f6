/*
 * Forwards a tapped row from the anchor list dialog: code 0 passes a SimpleUser to the user-tap
 * handler, and any other code passes a UserContribute to the contribution-tap handler.
 */
package com.selvavo.app.ui.live.dialog;

import com.fennonia.net.response.SimpleUser;
import com.fennonia.net.response.UserContribute;

import kotlin.jvm.functions.Function1;

public final class LiveAnchorListConsumer implements Function1 {
    public final int action;
    public final LiveAnchorListDialogFragment owner;

    public LiveAnchorListConsumer(LiveAnchorListDialogFragment liveAnchorListDialogFragment, int i) {
        this.action = i;
        this.owner = liveAnchorListDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must match the type this code expects, or the cast throws
        // ClassCastException.
        switch (action) {
            case 0:
                return LiveAnchorListDialogFragment.onUserTapped(this.owner, (SimpleUser) obj);
            default:
                return LiveAnchorListDialogFragment.onContributeTapped(this.owner, (UserContribute) obj);
        }
    }
}
