/*
 * A FrameLayout that shows one of three children (a centred spinner, an empty view or a
 * tap-to-retry error text) or hides itself. showState makes the layout visible with exactly one
 * child shown. showEmpty, showError and hide clear the refreshing flag. A tap on the error view
 * reaches refresh, which shows the spinner, sets the flag and calls the listener given to
 * setOnRefreshListener.
 */
package com.common.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 页面加载状态：加载中（初始）、空、错误（点击重试）；加载完成后 hide()
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar progressView;
    private final View emptyView;
    private final TextView errorView;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Starts true to match the spinner, the only child left visible by the constructor.
     */
    private boolean refreshing = true;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new View(context);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView = new TextView(context);
        errorView.setText("Load failed, tap to retry");
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        // The static handler finds this layout again through the clicked view's parent.
        errorView.setOnClickListener(LoadingView::onViewClick);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 错误视图被点击：重新加载
     */
    public static void onViewClick(View view) {
        // The error view is added directly to the LoadingView, so its parent is the layout; any
        // other parent is ignored.
        ViewParent parent = view.getParent();
        if (parent instanceof LoadingView) ((LoadingView) parent).refresh();
    }

    private void refresh() {
        // Without a listener a tap does nothing and the error stays on screen.
        if (refreshListener == null) return;
        // The spinner and the flag are set before the listener runs. A listener that calls
        // showError or showEmpty right away therefore leaves that state showing with refreshing
        // false.
        showState(progressView);
        refreshing = true;
        refreshListener.onRefresh();
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Passing false only stores the flag; the current view stays until showEmpty, showError or
        // hide.
        if (refreshing) showState(progressView);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isShowing() {
        // This reflects the layout's own visibility, not which child shows. hide makes it false
        // and any showState makes it true.
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        refreshing = false;
        // The children keep their visibility here, and the next showState resets them.
        setVisibility(GONE);
    }

    public void showEmpty() {
        refreshing = false;
        showState(emptyView);
    }

    public void showError() {
        refreshing = false;
        showState(errorView);
    }

    private void showState(View state) {
        // Showing any state undoes an earlier hide.
        setVisibility(VISIBLE);
        progressView.setVisibility(state == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
    }
}
