/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.config.FeatureConfig. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.config;

import io.rong.imkit.KitImageEngine;

/** Kit-wide features; here the image engine the kit loads portraits and images with. */
public class FeatureConfig {
    private KitImageEngine kitImageEngine;

    public KitImageEngine getKitImageEngine() {
        return kitImageEngine;
    }

    public void setKitImageEngine(KitImageEngine kitImageEngine) {
        this.kitImageEngine = kitImageEngine;
    }
}
