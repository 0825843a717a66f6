/*
 * Drives the single footer row of a SRecyclerArrayAdapter through four states: hidden, load more,
 * no more and empty. status changes only in setStatus, which passes whether a footer existed
 * before and after to adapter.onFooterChanged. EventFooter inflates the layout for the current
 * status into one reused FrameLayout on each bind. Binding in the MORE state fires onMoreShow,
 * which calls the listener once until addData, showEmpty, clear, stopMore or resetMore clears
 * isLoadingMore.
 */
package com.ixteren.wang.srecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * 加载更多的 footer：MORE 显示加载更多视图（显示时回调 onMoreShow），NO_MORE 显示没有更多视图
 */
public class DefaultEventDelegate {

    /**
     * STATUS_HIDE is the only status with no footer row.
     */
    static final int STATUS_HIDE = 0;
    static final int STATUS_MORE = 1;
    static final int STATUS_NO_MORE = 2;
    static final int STATUS_EMPTY = 3;

    private final SRecyclerArrayAdapter<?> adapter;
    private final EventFooter footer;
    private SCallback.OnLoadMoreListener onLoadMoreListener;

    /**
     * Starts hidden; setMore shows MORE only once the adapter has items.
     */
    private int status = STATUS_HIDE;
    /**
     * onMoreShow 已回调、数据还没返回
     */
    private boolean isLoadingMore = false;

    public DefaultEventDelegate(SRecyclerArrayAdapter<?> adapter) {
        this.adapter = adapter;
        this.footer = new EventFooter(this);
    }

    EventFooter getFooter() {
        return footer;
    }

    int getStatus() {
        return status;
    }

    /**
     * With an empty adapter the status stays unchanged until addData sees items.
     */
    void setMore(@LayoutRes int moreRes, SCallback.OnLoadMoreListener listener) {
        footer.moreRes = moreRes;
        onLoadMoreListener = listener;
        if (adapter.getCount() > 0) setStatus(STATUS_MORE);
    }

    void setNoMore(@LayoutRes int noMoreRes) {
        footer.noMoreRes = noMoreRes;
    }

    void setEmpty(@LayoutRes int emptyRes) {
        footer.emptyRes = emptyRes;
    }

    /**
     * 列表没有数据：有空视图时显示空视图
     */
    void showEmpty() {
        isLoadingMore = false;
        // With no empty layout the footer disappears instead.
        setStatus(footer.emptyRes != 0 ? STATUS_EMPTY : STATUS_HIDE);
    }

    /**
     * 数据增加了 length 条：有新数据可以继续加载更多，没有新数据即没有更多
     */
    void addData(int length) {
        isLoadingMore = false;
        // A list left empty shows the empty footer whatever the length.
        if (adapter.getCount() == 0) {
            showEmpty();
            return;
        }
        // Leaving EMPTY first means the MORE logic below starts from HIDE.
        if (status == STATUS_EMPTY) setStatus(STATUS_HIDE);
        if (onLoadMoreListener == null) return;
        // Example: in MORE, a page of 20 rebinds the footer and a page of 0 switches to NO_MORE;
        // from HIDE or NO_MORE, a page of 0 leaves the status unchanged.
        if (length > 0) {
            // 已在 MORE 时重新绑定 footer，仍然可见的 footer 会再次回调 onMoreShow
            if (status == STATUS_MORE) adapter.onFooterChanged(true, true);
            else setStatus(STATUS_MORE);
        } else if (status == STATUS_MORE) {
            setStatus(STATUS_NO_MORE);
        }
    }

    void clear() {
        isLoadingMore = false;
        setStatus(STATUS_HIDE);
    }

    void stopMore() {
        isLoadingMore = false;
        // Shows no-more even when no load-more listener was set.
        setStatus(STATUS_NO_MORE);
    }

    void resetMore() {
        isLoadingMore = false;
        setStatus(onLoadMoreListener != null && adapter.getCount() > 0 ? STATUS_MORE : STATUS_HIDE);
    }

    private void setStatus(int status) {
        // Setting the same status does nothing, so repeated calls do not rebind the footer.
        if (this.status == status) return;
        boolean hadFooter = this.status != STATUS_HIDE;
        this.status = status;
        adapter.onFooterChanged(hadFooter, status != STATUS_HIDE);
    }

    private void onMoreShow() {
        // isLoadingMore stops repeated binds of a visible footer from requesting the same page
        // twice.
        if (status == STATUS_MORE && !isLoadingMore && onLoadMoreListener != null) {
            isLoadingMore = true;
            onLoadMoreListener.onMoreShow();
        }
    }

    public static class EventFooter implements SCallback.ItemView {

        private final DefaultEventDelegate delegate;
        @LayoutRes
        int moreRes;
        @LayoutRes
        int noMoreRes;
        @LayoutRes
        int emptyRes;

        EventFooter(DefaultEventDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // An empty container; content is chosen per bind, so one view serves every status.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View headerView) {
            FrameLayout container = (FrameLayout) headerView;
            // Cleared on each bind so a status change replaces the previous layout.
            container.removeAllViews();
            int status = delegate.status;
            // HIDE, or a status with no layout set (res 0), leaves the container empty.
            int res = status == STATUS_MORE ? moreRes : status == STATUS_NO_MORE ? noMoreRes
                    : status == STATUS_EMPTY ? emptyRes : 0;
            if (res != 0) {
                View view = LayoutInflater.from(container.getContext()).inflate(res, container, false);
                container.addView(view);
                if (status == STATUS_MORE) {
                    view.setOnClickListener(new EventFooterClickListener(delegate, 0));
                }
            }
            // Fires even when moreRes is 0, so load-more still works without a visible layout.
            if (status == STATUS_MORE) delegate.onMoreShow();
        }

        /**
         * 点击加载更多
         */
        public static void onLoadMoreClick(DefaultEventDelegate delegate, View view) {
            // Calls onMoreClick without changing status or isLoadingMore.
            if (delegate.onLoadMoreListener != null) delegate.onLoadMoreListener.onMoreClick();
        }

        /**
         * 点击重试：重新开始加载更多
         */
        public static void onRetryClick(DefaultEventDelegate delegate, View view) {
            // Clears isLoadingMore and returns to MORE, or to HIDE with no listener or no items,
            // so the next bind in MORE can request the page again.
            delegate.resetMore();
        }
    }
}
