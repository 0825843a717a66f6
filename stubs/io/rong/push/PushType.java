/*
 * Stand-in for the RongCloud IM SDK type io.rong.push.PushType. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.push;

public enum PushType {
    RONG,
    GOOGLE_FCM,
    UNKNOWN
}
