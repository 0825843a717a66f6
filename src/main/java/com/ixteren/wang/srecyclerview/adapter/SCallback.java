/*
 * Callbacks the list adapter calls: load-more footer events, and header or footer views, each
 * created in onCreateView and then filled in onBindView with that view.
 */
package com.ixteren.wang.srecyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface SCallback {

    /**
     * 加载更多
     */
    interface OnLoadMoreListener {

        /**
         * 加载更多的 footer 显示出来时调用
         */
        void onMoreShow();

        /**
         * 点击加载更多的 footer
         */
        void onMoreClick();
    }

    /**
     * 头部 / 尾部 View
     */
    interface ItemView {

        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }
}
