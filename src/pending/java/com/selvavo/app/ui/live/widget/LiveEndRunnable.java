/*
 * Wraps three LiveEndView actions as Runnables that differ only by kind: show offline, show ended,
 * and hide. Each can then be passed wherever a Runnable is accepted.
 */
package com.selvavo.app.ui.live.widget;

public final class LiveEndRunnable implements Runnable {

    // Selects which action run() performs.
    public final int kind;

    public final LiveEndView target;

    public LiveEndRunnable(LiveEndView liveEndView, int kind) {
        this.kind = kind;
        this.target = liveEndView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveEndView.runShowLiveOffline(this.target);
                return;
            case 1:
                LiveEndView.runShowLiveEnd(this.target);
                return;
            // Any kind other than 0 or 1 hides the view.
            default:
                LiveEndView.runHide(this.target);
                return;
        }
    }
}
