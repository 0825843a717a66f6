/*
 * Wraps one item view, either given directly or inflated from a layout resource. Subclasses
 * override setData to fill the view, and the base version ignores the data. findViewById and
 * getContext forward to itemView.
 */
package com.ixteren.wang.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * BaseGroupAdapter 的条目
 */
public class BaseViewItemHolder<T> {

    public final View itemView;

    /**
     * 条目在 BaseGroupAdapter 数据中的位置
     */
    public int mPosition;

    public BaseViewItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public BaseViewItemHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        // With attach false, parent supplies only the layout params; the view is not added to it
        // here.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(T data) {

    }

    public <V extends View> V findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
