// Stand-in for FloatingX (com.petterp.floatingx, not served by the registry): a floating view
// shown over the app's activities. Installs floating views by tag.
package com.petterp.floatingx;

import com.petterp.floatingx.assist.helper.FxAppHelper;
import com.petterp.floatingx.imp.app.FxAppPlatformProvider;
import com.petterp.floatingx.listener.control.IFxControl;

import java.util.HashMap;
import java.util.Map;

public class FloatingX {
    private static final Map<String, FxAppPlatformProvider> CONTROLS = new HashMap<>();

    /** Installs the view under the helper's tag, replacing an earlier one of that tag. */
    public static IFxControl install(FxAppHelper helper) {
        FxAppPlatformProvider old;
        FxAppPlatformProvider provider = new FxAppPlatformProvider(helper, FloatingX::remove);
        synchronized (CONTROLS) {
            old = CONTROLS.put(helper.tag, provider);
        }
        if (old != null) old.cancel();
        return provider;
    }

    public static IFxControl controlOrNull(String tag) {
        synchronized (CONTROLS) {
            return CONTROLS.get(tag);
        }
    }

    private static void remove(FxAppPlatformProvider provider) {
        synchronized (CONTROLS) {
            CONTROLS.values().remove(provider);
        }
    }
}
