/*
 * A Runnable holding a LiveSettingActivity. It runs one of two static methods of
 * LiveSettingActivity$rtcEventHandler$1 with that activity. Id 0 calls dismissDialogAndOpenLive
 * and every other id calls dismissDialogAndShowNetError.
 */
package com.selvavo.app.ui.live.open;

public final class LiveSettingRunnable implements Runnable {
    public final int id;
    public final LiveSettingActivity target;

    public LiveSettingRunnable(LiveSettingActivity liveSettingActivity, int i) {
        this.id = i;
        this.target = liveSettingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The run method returns nothing, so each case returns right after its call to avoid
        // falling into the next.
        switch (this.id) {
            case 0:
                LiveSettingActivity$rtcEventHandler$1.dismissDialogAndOpenLive(this.target);
                return;
            default:
                LiveSettingActivity$rtcEventHandler$1.dismissDialogAndShowNetError(this.target);
                return;
        }
    }
}
