/*
 * Runnable that passes its stored CircularProgressView to one of two static methods of that class
 * when run: kind 0 calls runScheduledUpdate, and every other kind calls runScheduledRefresh.
 */
package com.common.base.common.widget;

public final class CircularProgressRunnable implements Runnable {
    public final CircularProgressView progressView;
    public final int kind;

    public CircularProgressRunnable(CircularProgressView progressView, int kind) {
        this.kind = kind;
        this.progressView = progressView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CircularProgressView.runScheduledUpdate(progressView);
                return;
            }
            default: {
                CircularProgressView.runScheduledRefresh(progressView);
            }
        }
    }

}
