/*
 * Builds one shared instance at class load. It does so only when UncaughtErrors reports
 * availability, by reflectively calling AndroidComponentsImpl's no-argument constructor.
 */
package eventbus.android;

import util.UncaughtErrors;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class EventBusComponents {

    public static final EventBusComponents instance;

    public final UncaughtErrors primary;
    public final UncaughtErrors secondary;

    static {
        EventBusComponents main = null;
        if (UncaughtErrors.isAvailable()) {
            try {
                Class<?> mainLooper = AndroidComponentsImpl.class;
                // Catching Throwable covers a failing constructor and a failing cast alike; either
                // way instance stays null, so callers must check it.
                main = (EventBusComponents) mainLooper.getConstructor().newInstance();
            } catch (Throwable not_available_or_android) {
                // components unavailable; the instance stays null
            }
        }
        instance = main;
    }

    public EventBusComponents(UncaughtErrors primary, UncaughtErrors secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
