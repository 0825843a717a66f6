/*
 * RecyclerView subclass with no behaviour of its own; its three constructors pass straight to
 * RecyclerView, so it can be created in code or inflated from layout XML with or without
 * attributes and a default style.
 */
package com.ixteren.wang.srecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局中使用的 RecyclerView
 */
public class CRecyclerView extends RecyclerView {

    public CRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
