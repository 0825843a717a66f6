/*
 * Routes one callback value to the live fragment: code 0 takes the loaded live list, code 1 takes
 * an Integer status, and any other code takes an AnchorCenter used to update the open-live action.
 */
package com.selvavo.app.ui.live;

import com.fennonia.net.response.AnchorCenter;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LiveFragmentConsumer implements Function1 {
    public final int action;
    public final LiveFragment owner;

    public LiveFragmentConsumer(LiveFragment liveFragment, int i) {
        this.action = i;
        this.owner = liveFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that does not match the branch type throws ClassCastException.
        switch (action) {
            case 0:
                return LiveFragment.onLiveDataLoaded(this.owner, (List) obj);
            case 1:
                return LiveFragment.onLiveStatusChanged(this.owner, (Integer) obj);
            default:
                return LiveFragment.updateOpenStateAction(this.owner, (AnchorCenter) obj);
        }
    }
}
