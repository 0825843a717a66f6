// Stand-in for FloatingX (com.petterp.floatingx, not served by the registry): a floating view
// shown over the app's activities. It follows the resumed activity (Application
// ActivityLifecycleCallbacks) and adds the view, in a draggable frame, to that activity's decor
// FrameLayout, except over the activities on the helper's black list, where it is hidden. A drag
// moves it (snapping to the nearer side edge when edge adsorption is on); a tap goes to the view.
package com.petterp.floatingx.imp.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.helper.FxAppHelper;
import com.petterp.floatingx.listener.control.IFxControl;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The view appears only after show(), and then over the current activity and each later resumed
 * one that is not on the black list. cancel() is final: later show() calls do nothing, the
 * lifecycle callbacks are unregistered and the tag's entry is dropped from FloatingX's map. If the
 * application context is not an Application, no callbacks are registered, so the view can appear
 * only over the activity found at install.
 */
public class FxAppPlatformProvider implements IFxControl, Application.ActivityLifecycleCallbacks {
    private final FxAppHelper helper;
    private final Consumer<FxAppPlatformProvider> onCancel;
    private final Application application;
    private final Container container;
    private WeakReference<Activity> current = new WeakReference<>(null);
    private boolean shown;
    private boolean cancelled;

    public FxAppPlatformProvider(FxAppHelper helper, Consumer<FxAppPlatformProvider> onCancel) {
        this.helper = helper;
        this.onCancel = onCancel;
        Context app = helper.context.getApplicationContext();
        this.application = app instanceof Application ? (Application) app : null;
        this.container = new Container(helper.context.getApplicationContext());
        ViewGroup oldParent = (ViewGroup) helper.layoutView.getParent();
        if (oldParent != null) oldParent.removeView(helper.layoutView);
        container.addView(helper.layoutView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setTranslationX(helper.offsetX);
        container.setTranslationY(helper.offsetY);
        if (application != null) application.registerActivityLifecycleCallbacks(this);
        current = new WeakReference<>(resumedActivity());
    }

    @Override
    public void show() {
        if (cancelled) return;
        shown = true;
        attachTo(current.get());
    }

    @Override
    public void cancel() {
        if (cancelled) return;
        cancelled = true;
        shown = false;
        detach();
        if (application != null) application.unregisterActivityLifecycleCallbacks(this);
        onCancel.accept(this);
    }

    private void attachTo(Activity activity) {
        if (!shown || activity == null || activity.isFinishing()) return;
        if (helper.installBlackClasses.contains(activity.getClass())) {
            detach();
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof FrameLayout)) return;
        if (container.getParent() == decor) return;
        detach();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, helper.gravity.value);
        params.setMargins((int) helper.leftBorderMargin, (int) helper.topBorderMargin,
                (int) helper.rightBorderMargin, (int) helper.bottomBorderMargin);
        ((FrameLayout) decor).addView(container, params);
    }

    private void detach() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) parent.removeView(container);
    }

    /** The activity resumed before installation, looked up in the app's ActivityThread. */
    private static Activity resumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(thread);
            for (Object record : activities.values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (pausedField.getBoolean(record)) continue;
                Field activityField = recordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                return (Activity) activityField.get(record);
            }
        } catch (Throwable ignored) {
            // Not found: the view appears with the next resumed activity.
        }
        return null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
        attachTo(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) current = new WeakReference<>(null);
        View decor = activity.getWindow() == null ? null : activity.getWindow().peekDecorView();
        if (decor != null && container.getParent() == decor) detach();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /** Lets taps through to the view and takes drags itself. */
    private final class Container extends FrameLayout {
        private final int touchSlop;
        private float downX;
        private float downY;
        private float startTranslationX;
        private float startTranslationY;
        private boolean dragging;

        Container(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startTranslationX = getTranslationX();
                    startTranslationY = getTranslationY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    setTranslationX(startTranslationX + event.getRawX() - downX);
                    setTranslationY(clampY(startTranslationY + event.getRawY() - downY));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && helper.enableEdgeAdsorption) snapToEdge();
                    dragging = false;
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        /** Keeps the view between the top and bottom margins of its parent. */
        private float clampY(float translationY) {
            View parent = (View) getParent();
            if (parent == null) return translationY;
            float minTop = helper.topBorderMargin;
            float maxTop = parent.getHeight() - helper.bottomBorderMargin - getHeight();
            float top = getTop() + translationY;
            if (top < minTop) return minTop - getTop();
            if (maxTop >= minTop && top > maxTop) return maxTop - getTop();
            return translationY;
        }

        /** Moves the view to the nearer side edge, within the side margins. */
        private void snapToEdge() {
            View parent = (View) getParent();
            if (parent == null) return;
            float left = getLeft() + getTranslationX();
            float centerX = left + getWidth() / 2f;
            float targetLeft = centerX < parent.getWidth() / 2f
                    ? helper.leftBorderMargin
                    : parent.getWidth() - helper.rightBorderMargin - getWidth();
            setTranslationX(targetLeft - getLeft());
        }
    }
}
