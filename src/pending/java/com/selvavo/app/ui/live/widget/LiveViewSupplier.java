/*
 * Wraps eight no-argument LiveView actions as Function0 objects keyed by kind. Two join the
 * channel, as anchor or as user. Six react to events: stats offline, remote video stopped,
 * starting or failed, and network quality posting and showing. Every one receives the bound
 * LiveView.
 */
package com.selvavo.app.ui.live.widget;

import kotlin.jvm.functions.Function0;

public final class LiveViewSupplier implements Function0 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveView target;

    public LiveViewSupplier(LiveView liveView, int kind) {
        this.kind = kind;
        this.target = liveView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveView.runJoinChannelAnchor(this.target);
            case 1:
                return LiveView.runJoinChannelUserAction(this.target);
            // Kinds 2 and up are handled by static helpers of LiveView$rtcEventHandler$1, each
            // passed the bound view.
            case 2:
                return LiveView$rtcEventHandler$1.runRtcStatsOffline(this.target);
            case 3:
                return LiveView$rtcEventHandler$1.runRemoteVideoStopped(this.target);
            case 4:
                return LiveView$rtcEventHandler$1.runRemoteVideoStarting(this.target);
            case 5:
                return LiveView$rtcEventHandler$1.runRemoteVideoFailed(this.target);
            case 6:
                return LiveView$rtcEventHandler$1.runNetworkQualityPost(this.target);
            // Kind 7 and any unlisted kind run the network-quality show routine.
            default:
                return LiveView$rtcEventHandler$1.runNetworkQualityShow(this.target);
        }
    }
}
