/*
 * Stand-in for the RongCloud IM SDK type io.rong.push.RongPushClient. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.push;

import android.app.NotificationManager;
import android.content.Context;

/** Push side of the SDK: here only clearing the notifications this app has posted. */
public class RongPushClient {

    public static void clearAllNotifications(Context context) {
        cancelAll(context);
    }

    public static void clearAllPushNotifications(Context context) {
        cancelAll(context);
    }

    private static void cancelAll(Context context) {
        if (context == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }
}
