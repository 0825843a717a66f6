/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.config.NotificationConfig. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.config;

import android.app.NotificationChannel;

/** The notification channel IM notifications use, and an interceptor that may replace it. */
public class NotificationConfig {

    public interface Interceptor {
        NotificationChannel onRegisterChannel(NotificationChannel defaultChannel);
    }

    private NotificationChannel notificationChannel;
    private Interceptor interceptor;

    public NotificationChannel getNotificationChannel() {
        return notificationChannel;
    }

    public void setNotificationChannel(NotificationChannel notificationChannel) {
        this.notificationChannel = notificationChannel;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}
