/*
 * Provides one process-wide scheduler that posts work to the main thread's Looper. The static
 * initializer reads it from the nested holder and fails class loading if it is null or cannot be
 * built.
 */
package app.scheduler.android;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.exceptions.Exceptions;

public final class AndroidSchedulers {
    public static final HandlerScheduler mainScheduler;

    static {
        HandlerScheduler scheduler;
        // Any failure while obtaining the main-thread scheduler is rethrown wrapped
        try {
            // Reading this field initializes the holder class, which builds the Handler; a failure
            // there is caught below.
            scheduler = MainSchedulerHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
        mainScheduler = scheduler;
    }

    public static final class MainSchedulerHolder {
        /**
         * The handler is bound to the main Looper, so every task scheduled through it runs on the
         * main thread.
         */
        public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
