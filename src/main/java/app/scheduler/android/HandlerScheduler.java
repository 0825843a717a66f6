package app.scheduler.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import b4.a_2;
import h3.t_2;
import app.rx.disposable.b_2;

import java.util.concurrent.TimeUnit;

import m3.d;

/**
 * Scheduler that runs tasks by posting them to an Android Handler.
 */
public final class HandlerScheduler extends t_2 {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public t_2.c b() {
        return new HandlerWorker(handler);
    }

    @SuppressLint("NewApi")
    @Override
    public b_2 d(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        // The message carries the runnable as its callback, so the Handler runs it on its looper
        // thread.
        Message message = Message.obtain(handler, scheduled);

        // toMillis truncates, e.g. a delay of 500 microseconds becomes 0 ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends t_2.c {
        public final Handler handler;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @SuppressLint("NewApi")
        @Override
        public b_2 a(Runnable run, long delay, TimeUnit unit) {
            if (unit == null) throw new NullPointerException("unit == null");

            // After dispose no new work is posted; the returned disposable is d.INSTANCE.
            if (disposed) {
                return d.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            // The worker is the message token, so dispose removes all of this worker's pending
            // messages in one call.
            message.obj = this;

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Rechecked after posting because dispose may run between the first check and the
            // send; the new callback is then removed.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return d.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    public static final class ScheduledRunnable implements Runnable, b_2 {
        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // Removes pending posts of this runnable only; a task already running is not
            // interrupted.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                a_2.b(t);
            }
        }
    }
}
