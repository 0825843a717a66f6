/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.widget.adapter.BaseAdapter. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items shown by providers, with header and footer views
 * and an empty view shown when the list is empty.
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_EMPTY = -3000;
    private static final int TYPE_UNKNOWN = -4000;

    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);

        boolean onItemLongClick(View view, ViewHolder holder, int position);
    }

    protected final List<T> mDataList = new ArrayList<>();
    protected ProviderManager<T> mProviderManager;
    protected IViewProviderListener<T> mListener;
    protected OnItemClickListener mOnItemClickListener;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private View emptyView;
    private int emptyId;

    public BaseAdapter() {
        this(null, new ProviderManager<>());
    }

    public BaseAdapter(IViewProviderListener<T> listener, ProviderManager<T> providerManager) {
        mListener = listener;
        mProviderManager = providerManager == null ? new ProviderManager<>() : providerManager;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setProviderManager(ProviderManager<T> providerManager) {
        mProviderManager = providerManager;
    }

    public ProviderManager<T> getProviderManager() {
        return mProviderManager;
    }

    public void setDataCollection(List<T> data) {
        mDataList.clear();
        if (data != null) mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getItem(int position) {
        int index = position - headers.size();
        return index >= 0 && index < mDataList.size() ? mDataList.get(index) : null;
    }

    public void addHeaderView(View view) {
        if (view != null) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        if (view != null) {
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderViews() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        emptyId = 0;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutId) {
        emptyId = layoutId;
        emptyView = null;
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    private boolean showEmpty() {
        return mDataList.isEmpty() && (emptyView != null || emptyId != 0);
    }

    @Override
    public int getItemCount() {
        return headers.size() + (showEmpty() ? 1 : mDataList.size()) + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        int body = showEmpty() ? 1 : mDataList.size();
        if (position >= headers.size() + body) return TYPE_FOOTER - (position - headers.size() - body);
        if (showEmpty()) return TYPE_EMPTY;
        int type = mProviderManager.getItemViewType(mDataList.get(position - headers.size()));
        return type < 0 ? TYPE_UNKNOWN : type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new ViewHolder(parent.getContext(), detach(headers.get(TYPE_HEADER - viewType)));
        }
        if (viewType <= TYPE_FOOTER && viewType > TYPE_EMPTY) {
            return new ViewHolder(parent.getContext(), detach(footers.get(TYPE_FOOTER - viewType)));
        }
        if (viewType == TYPE_EMPTY) {
            View view = emptyView != null ? detach(emptyView)
                    : LayoutInflater.from(parent.getContext()).inflate(emptyId, parent, false);
            return new ViewHolder(parent.getContext(), view);
        }
        IViewProvider<T> provider = mProviderManager.getProvider(viewType == TYPE_UNKNOWN ? -1 : viewType);
        if (provider == null) {
            return new ViewHolder(parent.getContext(), new FrameLayout(parent.getContext()));
        }
        final ViewHolder holder = provider.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition() - headers.size());
            }
        });
        holder.itemView.setOnLongClickListener(v -> mOnItemClickListener != null
                && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition() - headers.size()));
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type < 0 && type != TYPE_UNKNOWN) return;
        int index = position - headers.size();
        T item = mDataList.get(index);
        IViewProvider<T> provider = mProviderManager.getProvider(type == TYPE_UNKNOWN ? -1 : type);
        if (provider != null) provider.bindViewHolder(holder, item, index, mDataList, mListener);
    }
}
