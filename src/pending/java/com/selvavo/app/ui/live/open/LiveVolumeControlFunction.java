/*
 * Wraps a LiveVolumeControlView as a callback that takes an Integer level. Id 0 updates the
 * microphone volume view, and any other id updates the music volume view.
 */
package com.selvavo.app.ui.live.open;

import kotlin.jvm.functions.Function1;

public final class LiveVolumeControlFunction implements Function1 {
    public final int id;
    public final LiveVolumeControlView target;

    public LiveVolumeControlFunction(LiveVolumeControlView liveVolumeControlView, int i) {
        this.id = i;
        this.target = liveVolumeControlView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // intValue() unboxes the argument, so a null Integer throws NullPointerException
                // before the view is touched. The same holds in the default branch.
                return LiveVolumeControlView.updateMicrophoneVolumeView(this.target, ((Integer) obj).intValue());
            default:
                return LiveVolumeControlView.updateMusicVolumeView(this.target, ((Integer) obj).intValue());
        }
    }
}
