/*
 * Drives a RecyclerView list laid out as headers, then data items, then at most one footer row
 * whose presence follows the status of a lazily made DefaultEventDelegate. Every data change edits
 * mObjects first and then notifies at the data index shifted by the header count. Adding,
 * inserting, removing down to empty, clearing and replacing also report to the delegate so it can
 * switch the footer. Header rows get distinct negative view types that encode their index, the
 * footer one fixed type, and data rows whatever getViewType returns. replace diffs the old and new
 * lists with DiffUtil, matching entries by dataId when both items are SData.
 */
package com.ixteren.wang.srecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * 列表适配器：头部（addHeader）+ 数据 + 加载更多 footer（setMore / setNoMore）
 */
public abstract class SRecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /**
     * Header view types count down from here, one per header index (header 2 gets -0x1002), so a
     * view type leads straight back to its entry in headers; this holds while there are fewer than
     * 0x1000 headers, since header 0x1000 would get TYPE_FOOTER.
     */
    private static final int TYPE_HEADER = -0x1000;
    private static final int TYPE_FOOTER = -0x2000;

    /**
     * Data items only; adapter positions put getHeaderCount() in front of these indices.
     */
    private final List<T> mObjects = new ArrayList<>();
    private final List<SCallback.ItemView> headers = new ArrayList<>();
    /**
     * Stays null until delegate() first runs; while null getFooterCount gives 0, so there is no
     * footer row.
     */
    private DefaultEventDelegate eventDelegate;
    /**
     * Set by the constructor, else filled on attach or on the first onCreateViewHolder, whichever
     * comes first.
     */
    private Context context;

    public SRecyclerArrayAdapter() {
    }

    public SRecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    /**
     * 构造时传入的 context，没有传入时为所在 RecyclerView 的 context
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only fills context when none was passed in, so a constructor context wins.
        if (context == null) context = recyclerView.getContext();
    }

    /**
     * Builds holders for data rows only; headers and the footer come from their ItemView in
     * onCreateViewHolder.
     */
    public abstract BaseViewHolder<T> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * @param position 数据位置（不含头部）
     */
    public int getViewType(int position) {
        // All data rows share type 0 unless overridden; an override must stay outside -0x2000 to
        // -0x1000, which onCreateViewHolder reads as footer or header.
        return 0;
    }

    // region 数据

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getData() {
        // Returns the live backing list itself; changes made through it send no notify calls.
        return mObjects;
    }

    public int getPosition(T item) {
        // Matches by equals, not by dataId as update(T) does.
        return mObjects.indexOf(item);
    }

    public void add(T item) {
        if (item != null) {
            mObjects.add(item);
            // Adapter position of the new last item: with 2 headers and 5 items after adding it is
            // 6.
            notifyItemInserted(getHeaderCount() + mObjects.size() - 1);
        }
        // A null item is still reported, as 0 added.
        delegate().addData(item == null ? 0 : 1);
    }

    public void addAll(Collection<? extends T> collection) {
        int count = 0;
        if (collection != null && !collection.isEmpty()) {
            // Start index is taken before addAll, so the notified range begins at the first new
            // item.
            int start = mObjects.size();
            mObjects.addAll(collection);
            count = collection.size();
            notifyItemRangeInserted(getHeaderCount() + start, count);
        }
        // Like add, reports 0 for a null or empty collection.
        delegate().addData(count);
    }

    public void insert(T item, int index) {
        // No range check here; an index outside 0..size makes ArrayList throw
        // IndexOutOfBoundsException.
        mObjects.add(index, item);
        notifyItemInserted(getHeaderCount() + index);
        delegate().addData(1);
    }

    public void remove(T item) {
        // First equal item only; no match does nothing.
        int index = mObjects.indexOf(item);
        if (index >= 0) remove(index);
    }

    public void remove(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= mObjects.size()) return;
        mObjects.remove(position);
        notifyItemRemoved(getHeaderCount() + position);
        // Removing the last item hands over to the delegate's empty state.
        if (mObjects.isEmpty()) delegate().showEmpty();
    }

    /**
     * 按 dataId 找到同一条数据并替换
     */
    public void update(T item) {
        // Linear scan with isSameItem (dataId for SData, equals otherwise); only the first match
        // is replaced, and no match does nothing.
        for (int i = 0; i < mObjects.size(); i++) {
            if (isSameItem(mObjects.get(i), item)) {
                mObjects.set(i, item);
                notifyItemChanged(getHeaderCount() + i);
                return;
            }
        }
    }

    /**
     * 替换 position 位置的数据
     */
    public void update(T item, int position) {
        if (position < 0 || position >= mObjects.size()) return;
        mObjects.set(position, item);
        notifyItemChanged(getHeaderCount() + position);
    }

    public void clear() {
        mObjects.clear();
        // Footer state is reset with the data; one full refresh then covers headers, data and
        // footer.
        delegate().clear();
        notifyDataSetChanged();
    }

    /**
     * 用新列表替换全部数据，只刷新变化的条目；条数变化时重新开始加载更多
     */
    public void replace(Collection<? extends T> collection) {
        // Snapshots keep the diff and the size check at the end apart from mObjects, which is
        // replaced before the updates are dispatched.
        final List<T> oldList = new ArrayList<>(mObjects);
        // null becomes an empty list, which clears the data and shows the empty state.
        final List<T> newList = collection == null ? new ArrayList<>() : new ArrayList<>(collection);
        // Read once; every diff position below is shifted by it.
        final int headerCount = getHeaderCount();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Same entry by isSameItem; areContentsTheSame then decides whether a matched
                // entry is rebound.
                return isSameItem(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }
        });
        // The data is swapped before dispatching so the notify calls meet an adapter that already
        // reports the new counts.
        mObjects.clear();
        mObjects.addAll(newList);
        // Diff positions are data indices; each callback adds headerCount, e.g. an insert at data
        // 0 with 2 headers notifies position 2.
        result.dispatchUpdatesTo(new androidx.recyclerview.widget.ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(headerCount + position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(headerCount + position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(headerCount + fromPosition, headerCount + toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(headerCount + position, count, payload);
            }
        });
        // Empty shows the empty state; a changed count restarts load-more; the same size leaves
        // the footer alone even if items changed.
        if (newList.isEmpty()) {
            delegate().showEmpty();
        } else if (newList.size() != oldList.size()) {
            delegate().resetMore();
        }
    }

    /**
     * Identity rule for update and replace: two SData with the same dataId are one entry even if
     * contents differ; otherwise plain equals, so two nulls match.
     */
    private boolean isSameItem(T oldItem, T newItem) {
        if (oldItem instanceof SData && newItem instanceof SData) {
            return Objects.equals(((SData) oldItem).dataId(), ((SData) newItem).dataId());
        }
        return Objects.equals(oldItem, newItem);
    }

    // endregion

    // region 头部 / 加载更多

    public int getHeaderCount() {
        return headers.size();
    }

    public void addHeader(SCallback.ItemView view) {
        if (view == null) return;
        headers.add(view);
        // The new header is last among headers, and since headers start at 0 its index is also its
        // adapter position.
        notifyItemInserted(headers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        // Headers occupy positions 0 to count-1, so one range removal covers them all.
        notifyItemRangeRemoved(0, count);
    }

    /**
     * 网格布局中头部、footer 占满一行
     */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(int maxCount) {
        // maxCount should be the grid's span count so headers and the footer fill a whole row.
        return new GridSpanSizeLookup(maxCount);
    }

    public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int maxCount;

        public GridSpanSizeLookup(int maxCount) {
            this.maxCount = maxCount;
        }

        @Override
        public int getSpanSize(int position) {
            // Position relative to the data: with 2 headers and 10 items, positions 0, 1 and 12
            // get maxCount, positions 2 to 11 get 1.
            int dataPosition = position - headers.size();
            return dataPosition < 0 || dataPosition >= mObjects.size() ? maxCount : 1;
        }
    }

    private DefaultEventDelegate delegate() {
        // Created on first use and kept from then on.
        if (eventDelegate == null) eventDelegate = new DefaultEventDelegate(this);
        return eventDelegate;
    }

    private int getFooterCount() {
        // One footer row while the delegate exists and its status is not STATUS_HIDE, otherwise
        // none.
        return eventDelegate != null && eventDelegate.getStatus() != DefaultEventDelegate.STATUS_HIDE ? 1 : 0;
    }

    /**
     * Turns a footer visibility change into a notify: shown to shown rebinds, hidden to shown
     * inserts, shown to hidden removes, hidden to hidden does nothing.
     */
    void onFooterChanged(boolean hadFooter, boolean hasFooter) {
        // The footer sits right after the last data item, e.g. 1 header and 3 items put it at 4.
        int position = getHeaderCount() + mObjects.size();
        if (hadFooter && hasFooter) {
            notifyItemChanged(position);
        } else if (hasFooter) {
            notifyItemInserted(position);
        } else if (hadFooter) {
            notifyItemRemoved(position);
        }
    }

    /**
     * 设置加载更多
     * @param res 加载更多视图
     */
    public void setMore(@LayoutRes int res, SCallback.OnLoadMoreListener listener) {
        delegate().setMore(res, listener);
    }

    /**
     * 设置没有更多时显示的视图
     */
    public void setNoMore(@LayoutRes int res) {
        delegate().setNoMore(res);
    }

    /**
     * 设置列表没有数据时（footer 位置）显示的视图
     */
    public void setEmpty(@LayoutRes int res) {
        delegate().setEmpty(res);
    }

    /**
     * 没有更多数据：显示没有更多视图，不再加载
     */
    public void stopMore() {
        delegate().stopMore();
    }

    /**
     * 重新开始加载更多
     */
    public void resetMore() {
        delegate().resetMore();
    }

    // endregion

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Each header gets its own type so holders are never shared between headers: position 1
        // gives -0x1001.
        if (position < headers.size()) return TYPE_HEADER - position;
        int dataPosition = position - headers.size();
        // Anything past the data is the footer.
        if (dataPosition >= mObjects.size()) return TYPE_FOOTER;
        return getViewType(dataPosition);
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Fallback when neither the constructor nor onAttachedToRecyclerView set a context.
        if (context == null) context = parent.getContext();
        BaseViewHolder<T> holder;
        if (viewType == TYPE_FOOTER) {
            holder = new BaseViewHolder<>(delegate().getFooter().onCreateView(parent));
        } else if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            holder = new BaseViewHolder<>(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        } else {
            holder = onCreateItemViewHolder(parent, viewType);
        }
        // Every holder, header and footer ones included, records this adapter.
        holder.ownerAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        if (position < headers.size()) {
            // Headers bind through their own ItemView and skip setData and bindData.
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= mObjects.size()) {
            delegate().getFooter().onBindView(holder.itemView);
            return;
        }
        // Stores the item on the holder, then binds it with its data position, headers not
        // counted.
        holder.setData(mObjects.get(dataPosition));
        holder.bindData(mObjects.get(dataPosition), dataPosition);
    }
}
