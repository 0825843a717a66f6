/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.notification.RongNotificationManager. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.notification;

/** Whether received messages raise notifications. */
public class RongNotificationManager {
    private static final RongNotificationManager INSTANCE = new RongNotificationManager();
    private boolean enabled = true;

    public static RongNotificationManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
