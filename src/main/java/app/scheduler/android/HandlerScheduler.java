/*
 * Adapts an Android Handler to RxJava's Scheduler. Each task is wrapped in a ScheduledRunnable,
 * posted as a delayed Message, and returned as the Disposable that removes it. Worker messages
 * carry the worker as their obj token, so disposing a worker clears all of its pending tasks at
 * once. Messages from scheduleDirect carry no such token. An exception thrown by a task is passed
 * to RxJavaPlugins.onError.
 */
package app.scheduler.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        // With a callback set, the Handler runs the runnable itself instead of passing the Message
        // to handleMessage.
        Message message = Message.obtain(handler, scheduled);

        // toMillis truncates, so for example 1500 microseconds becomes a 1 ms delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (unit == null) throw new NullPointerException("unit == null");

            // Once the worker is disposed, nothing more is posted and a no-op Disposable is
            // returned.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            // The worker is set as the token so that dispose can find this message through
            // removeCallbacksAndMessages(this).
            message.obj = this;

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // This second check covers a dispose that ran between the first check and the send;
            // that dispose may have cleared the queue before this message was added, so the
            // message is removed here.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // This removes only pending messages whose obj is this worker; a task that is already
            // running continues to the end.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // This drops the message only if it has not yet run; it does not interrupt a task that
            // is already running.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
