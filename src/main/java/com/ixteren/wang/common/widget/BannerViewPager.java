/*
 * Runs an auto-advancing ViewPager: one posted Runnable moves to the next page every INTERVAL
 * milliseconds and re-posts itself, wrapping from the last page back to page 0. scheduleNext is
 * the one place the runnable is posted, and it removes any pending copy first, so attach, resume,
 * setup and the runnable itself can all call it without stacking timers. isResumed and window
 * attachment together decide whether a post happens, while detach, pause and the host's detach
 * remove the pending callback. An optional RadioGroup mirrors the current page, and a tap on one
 * of its children jumps to that child's page.
 */
package com.ixteren.wang.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.ixteren.wang.common.adapter.BasePagerAdapter;

import java.util.List;

/**
 * 轮播图：每 3 秒切到下一页（页面可见时），与一组圆点 RadioButton 同步
 */
public class BannerViewPager extends ViewPager {

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long INTERVAL = 3000L;

    /**
     * Starts true so pages turn even when bindLifecycleObserver is never called; only onPause sets
     * it false.
     */
    private boolean isResumed = true;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page to the first: with 3 pages, page 2 goes to (2+1)%3 =
            // 0. With 0 or 1 pages nothing moves, but scheduling continues, so pages set later
            // start turning.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            scheduleNext();
        }
    };

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removing first keeps at most one pending nextPage; the post is skipped while paused or
     * detached, and the next resume or attach restarts it.
     */
    private void scheduleNext() {
        removeCallbacks(nextPage);
        if (isResumed && isAttachedToWindow()) postDelayed(nextPage, INTERVAL);
    }

    /**
     * Starts the timer at once if the pager is already attached and resumed; otherwise attach or
     * resume starts it later.
     */
    public void setupWithAdapter(List<View> views) {
        setAdapter(new BasePagerAdapter<>(views));
        scheduleNext();
    }

    /**
     * 圆点跟随当前页，点击圆点切换到对应页；host 离开窗口时停止轮播
     */
    public void setupWithRadioGroup(@Nullable final RadioGroup radioGroup, @Nullable View host) {
        // A null group means no dots, and no host listener is added either.
        if (radioGroup == null) return;
        // The tag is how the static onViewClick finds this pager from a tapped child.
        radioGroup.setTag(this);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // Every child, RadioButton or not, jumps to its own index when tapped, so child i maps
            // to page i.
            radioGroup.getChildAt(i).setOnClickListener(BannerViewPager::onViewClick);
        }
        // Sync the dots with the page shown now, before any page change fires.
        checkRadio(radioGroup, getCurrentItem());
        // Removes every page-change listener, including any added elsewhere, so repeated setup
        // calls do not stack dot listeners.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkRadio(radioGroup, position);
            }
        });
        if (host != null) {
            // The host's detach only cancels the pending turn; its reattach goes through
            // scheduleNext, which still checks this pager's own attachment and isResumed.
            host.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(@NonNull View v) {
                    scheduleNext();
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View v) {
                    removeCallbacks(nextPage);
                }
            });
        }
    }

    /**
     * Positions outside the child range, and children that are not RadioButtons, leave the checked
     * dot unchanged.
     */
    private static void checkRadio(RadioGroup radioGroup, int position) {
        if (position >= 0 && position < radioGroup.getChildCount()) {
            View child = radioGroup.getChildAt(position);
            if (child instanceof RadioButton) ((RadioButton) child).setChecked(true);
        }
    }

    /**
     * 页面可见时轮播，不可见时暂停
     */
    public void bindLifecycleObserver(AppCompatActivity activity) {
        // A new observer is added on each call, so calling twice registers two observers with the
        // same effect.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                isResumed = true;
                scheduleNext();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                isResumed = false;
                removeCallbacks(nextPage);
            }
        });
    }

    /**
     * 点击圆点：切换到圆点对应的页
     */
    public static void onViewClick(View view) {
        // Views whose parent is not a RadioGroup tagged with a pager are ignored.
        ViewParent parent = view.getParent();
        if (parent instanceof RadioGroup && ((RadioGroup) parent).getTag() instanceof BannerViewPager) {
            RadioGroup group = (RadioGroup) parent;
            ((BannerViewPager) group.getTag()).setCurrentItem(group.indexOfChild(view), true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-turn when the pager enters a window; scheduleNext still respects
        // isResumed.
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before super so no pending turn remains once the pager is detached.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
