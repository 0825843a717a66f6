/*
 * Stand-in for the RongCloud IM SDK type io.rong.push.notification.RongNotificationHelper. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.push.notification;

/** Names the notification channel IM notifications are posted on. */
public class RongNotificationHelper {
    private static String defaultChannelId = "rc_notification_id";

    public static String getDefaultChannelId() {
        return defaultChannelId;
    }

    public static void setDefaultChannelId(String channelId) {
        defaultChannelId = channelId;
    }
}
