/*
 * Generic view holder that keeps the last item set on it and can inflate its own layout.
 * getDataPosition subtracts the owning adapter's header count from the adapter position, so
 * subclasses index their data rather than rows.
 */
package com.ixteren.wang.srecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Package-private so the adapter in this package can set it; null means no header offset.
     */
    SRecyclerArrayAdapter<?> ownerAdapter;
    private T data;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * 绑定数据
     * @param position 数据在列表中的位置（不含头部）
     */
    public void bindData(T data, int position) {

    }

    void setData(T data) {
        this.data = data;
    }

    /**
     * 最近一次绑定的数据
     */
    public T getData() {
        return data;
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * 数据在列表中的位置（不含头部）
     */
    public int getDataPosition() {
        // Example: with 2 headers, adapter position 5 gives data position 3; a holder with no
        // position gives a negative result.
        int position = getAdapterPosition();
        return ownerAdapter == null ? position : position - ownerAdapter.getHeaderCount();
    }
}
