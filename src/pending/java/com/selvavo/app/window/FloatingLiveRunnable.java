/*
 * Runs one of four actions on a FloatingLiveView as a Runnable. Index 0 calls a FloatingLiveView
 * helper, while 1, 2 and the default call helpers on FloatingLiveView$rtcEventHandler$1.
 */
package com.selvavo.app.window;

public final class FloatingLiveRunnable implements Runnable {
    public final int index;
    public final FloatingLiveView view;

    public FloatingLiveRunnable(FloatingLiveView floatingLiveView, int index) {
        this.index = index;
        this.view = floatingLiveView;
    }

    @Override
    public final void run() {
        // An index of 3 or higher, or below 0, takes the default.
        switch (this.index) {
            case 0:
                FloatingLiveView.c(this.view);
                return;
            case 1:
                FloatingLiveView$rtcEventHandler$1.a(this.view);
                return;
            case 2:
                FloatingLiveView$rtcEventHandler$1.b(this.view);
                return;
            default:
                FloatingLiveView$rtcEventHandler$1.c(this.view);
                return;
        }
    }
}
