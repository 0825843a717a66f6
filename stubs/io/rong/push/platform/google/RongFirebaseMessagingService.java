/*
 * Stand-in for the RongCloud IM SDK type io.rong.push.platform.google.RongFirebaseMessagingService. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.push.platform.google;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * The FCM service the app extends. The SDK would register the FCM token with RongCloud's push
 * servers; there are none here, so the token is only kept.
 */
public class RongFirebaseMessagingService extends FirebaseMessagingService {
    private static volatile String token;

    public static String getToken() {
        return token;
    }

    @Override
    public void onNewToken(@NonNull String newToken) {
        super.onNewToken(newToken);
        token = newToken;
    }
}
