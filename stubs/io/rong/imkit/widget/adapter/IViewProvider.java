/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.widget.adapter.IViewProvider. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.widget.adapter;

import android.view.ViewGroup;

import java.util.List;

/** Makes and binds the rows of one kind of item in a BaseAdapter. */
public interface IViewProvider<T> {
    boolean isItemViewType(T item);

    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ViewHolder holder, T t, int position, List<T> list, IViewProviderListener<T> listener);
}
