/*
 * FrameLayout that stacks a RecyclerView wrapped in a SwipeRefreshLayout with progress, empty and
 * error views, showing one at a time. Each show method first calls hideAll, which also stops the
 * refresh spinner, then makes its own view visible. An adapter set through setAdapter or
 * setAdapterWithProgress gets dataObserver, so each data change calls update, which picks the
 * empty view for zero items and the list otherwise. Pull-to-refresh stays disabled until a refresh
 * listener is set, and the same listener is called when the error view is tapped.
 */
package com.ixteren.wang.srecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 可下拉刷新的列表：列表 / 加载中 / 空 / 错误四种状态
 */
public class SRecyclerView extends FrameLayout {

    private SwipeRefreshLayout swipeToRefresh;
    private RecyclerView recyclerView;
    private ProgressBar progressView;
    private View emptyView;
    private TextView errorView;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Every kind of change, full or ranged, goes to update, so inserts, removals and moves all
     * re-evaluate empty versus list.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public SRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        swipeToRefresh = new SwipeRefreshLayout(context);
        // Stays disabled until setRefreshListener supplies a listener.
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        // Lets items scroll through the padding that setPadding puts on the list.
        recyclerView.setClipToPadding(false);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // A bare View with no content of its own, so the empty state only hides the list.
        emptyView = new View(context);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 点击错误视图重新刷新
        errorView = new TextView(context);
        errorView.setText("Load failed, tap to retry");
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        // Retry shows the progress view before calling the listener; with no listener the tap does
        // nothing.
        errorView.setOnClickListener(v -> {
            if (refreshListener != null) {
                showProgress();
                refreshListener.onRefresh();
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 内边距设置在列表上，内容可以滚动到内边距区域
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // recyclerView is null only before initView runs, so padding set that early applies to
        // this layout; afterwards it goes to the list.
        if (recyclerView == null) {
            super.setPadding(left, top, right, bottom);
        } else {
            recyclerView.setPadding(left, top, right, bottom);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(@NonNull RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        setAdapterInternal(adapter);
        showRecycler();
    }

    /**
     * 设置适配器，数据返回前显示加载中
     */
    public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
        setAdapterInternal(adapter);
        // An adapter that already has items shows the list at once; an empty one shows progress
        // until a data change reaches update, and a null one stays on progress because no observer
        // is registered.
        if (adapter != null && adapter.getItemCount() > 0) {
            showRecycler();
        } else {
            showProgress();
        }
    }

    public RecyclerView.Adapter<?> getAdapterWithProgress() {
        // Same adapter as getAdapter.
        return recyclerView.getAdapter();
    }

    private void setAdapterInternal(RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> old = recyclerView.getAdapter();
        // Unregistering keeps the old adapter's later changes from driving this view's state.
        if (old != null) old.unregisterAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * 数据变化：有数据显示列表，没有数据显示空视图
     */
    private void update() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // With no adapter the current state is left as it is.
        if (adapter == null) return;
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
        // Passing null disables pull-to-refresh and also turns off tap-to-retry on the error view.
        swipeToRefresh.setEnabled(listener != null);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        swipeToRefresh.setRefreshing(isRefreshing);
    }

    public boolean isRefreshing() {
        return swipeToRefresh.isRefreshing();
    }

    private void hideAll() {
        progressView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        // Every state change ends any running refresh spinner.
        swipeToRefresh.setRefreshing(false);
    }

    public void showRecycler() {
        hideAll();
        recyclerView.setVisibility(VISIBLE);
    }

    public void showProgress() {
        hideAll();
        recyclerView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        hideAll();
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * 加载失败：列表没有数据时显示错误视图（点击重试）
     */
    public void showError() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Existing items take priority: a failed load over a list with items keeps the list
        // visible, so the error view appears only when the list is empty.
        if (adapter != null && adapter.getItemCount() > 0) {
            showRecycler();
            return;
        }
        hideAll();
        recyclerView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
