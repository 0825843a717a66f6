/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.url.StaticConfigManager. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imlib.url;

/** Holds the navigation/static configuration a client would fetch; here only the app key. */
public class StaticConfigManager {
    private static final StaticConfigManager INSTANCE = new StaticConfigManager();
    private String appKey;

    public static StaticConfigManager getInstance() {
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
