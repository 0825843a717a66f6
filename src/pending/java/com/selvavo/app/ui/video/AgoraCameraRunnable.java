/*
 * Runs one of two helpers on AgoraCameraActivity$rtcEventHandler$1 with the stored activity, so
 * work from that handler can be posted as a plain Runnable.
 */
package com.selvavo.app.ui.video;

public final class AgoraCameraRunnable implements Runnable {
    public final int index;
    public final AgoraCameraActivity activity;

    public AgoraCameraRunnable(AgoraCameraActivity agoraCameraActivity, int index) {
        this.index = index;
        this.activity = agoraCameraActivity;
    }

    @Override
    public final void run() {
        // Any index other than 0, including negative values, takes the default branch.
        switch (this.index) {
            case 0:
                AgoraCameraActivity$rtcEventHandler$1.c(this.activity);
                return;
            default:
                AgoraCameraActivity$rtcEventHandler$1.b(this.activity);
                return;
        }
    }
}
