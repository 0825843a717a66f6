/*
 * Forwards a no-argument callback to the live fragment: code 0 runs once camera and audio are
 * granted, and any other code requests the permission needed to open a live.
 */
package com.selvavo.app.ui.live;

import kotlin.jvm.functions.Function0;

public final class LiveFragmentSupplier implements Function0 {
    public final int action;
    public final LiveFragment owner;

    public LiveFragmentSupplier(LiveFragment liveFragment, int i) {
        this.action = i;
        this.owner = liveFragment;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                return LiveFragment.onCameraAudioGranted(this.owner);
            default:
                return LiveFragment.requestOpenLivePermissionAction(this.owner);
        }
    }
}
