/*
 * Packages five deferred LiveView actions as one Runnable class keyed by kind and bound to a
 * LiveView. The actions hide the anchor image, show the banned view, handle a server ban, and hide
 * or show the network-quality icon.
 */
package com.selvavo.app.ui.live.widget;

public final class LiveViewRunnable implements Runnable {

    // Selects which action run() performs.
    public final int kind;

    public final LiveView target;

    public LiveViewRunnable(LiveView liveView, int kind) {
        this.kind = kind;
        this.target = liveView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveView.runHideAnchorImage(this.target);
                return;
            case 1:
                LiveView.runShowBannedView(this.target);
                return;
            case 2:
                LiveView.runBannedByServer(this.target);
                return;
            // Kind 3 and the default call static helpers of LiveView$rtcEventHandler$1 rather than
            // LiveView, but still receive the LiveView as their argument.
            case 3:
                LiveView$rtcEventHandler$1.hideNetworkQualityIcon(this.target);
                return;
            default:
                LiveView$rtcEventHandler$1.showNetworkQualityIcon(this.target);
                return;
        }
    }
}
