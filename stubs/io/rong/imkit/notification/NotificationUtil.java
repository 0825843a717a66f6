/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.notification.NotificationUtil. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import io.rong.push.notification.RongNotificationHelper;

/** Posts IM notifications on the kit's default channel. */
public class NotificationUtil {
    private static final NotificationUtil INSTANCE = new NotificationUtil();

    public static NotificationUtil getInstance() {
        return INSTANCE;
    }

    /** The default channel (RongNotificationHelper.getDefaultChannelId()), named after the app. */
    public NotificationChannel getDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null;
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return new NotificationChannel(RongNotificationHelper.getDefaultChannelId(), name,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public void showNotification(Context context, String title, String content, PendingIntent intent,
                                 int notificationId) {
        if (context == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = getDefaultChannel(context);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channel.getId());
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true);
        manager.notify(notificationId, builder.build());
    }
}
