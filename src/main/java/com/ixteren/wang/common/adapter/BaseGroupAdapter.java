/*
 * Fills a LinearLayout from a list without recycling: each rebuild throws away every child view
 * and creates one new holder per item. Callers stage items with add, addAll or clear and change
 * layout settings, and none of this shows until notifyDataSetChanged runs. Subclasses supply each
 * item view through onCreateViewHolder.
 */
package com.ixteren.wang.common.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 把数据填进 LinearLayout：每行 num 个条目（num 为 1 时直接加入 group），
 * 多列或 setResetWidth(true) 时条目宽度 = (屏幕宽 - offset dp) / num
 */
public abstract class BaseGroupAdapter<T> {

    private final LinearLayout group;
    private final List<T> data = new ArrayList<>();
    private int num;
    private float offset = 0f;
    private boolean resetWidth = false;
    @DrawableRes
    private int dividerId = 0;
    private boolean showDividerEnd = false;
    private int gravity = Gravity.NO_GRAVITY;

    public BaseGroupAdapter(LinearLayout group) {
        this(group, 1);
    }

    public BaseGroupAdapter(LinearLayout group, int num) {
        this.group = group;
        // The count is clamped to at least 1, so 0 or a negative value acts as one column and
        // never divides by zero in itemWidth or in the row test.
        this.num = Math.max(1, num);
    }

    public abstract BaseViewItemHolder<T> onCreateViewHolder(ViewGroup parent);

    public void add(T item) {
        // A null item is dropped, while addAll adds a non-null collection as it is; neither call
        // changes the views until notifyDataSetChanged.
        if (item != null) data.add(item);
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) data.addAll(items);
    }

    public void clear() {
        data.clear();
    }

    /**
     * 每行条目数
     */
    public void setNum(int num) {
        this.num = Math.max(1, num);
    }

    /**
     * 计算条目宽度时从屏幕宽度中减去的 dp
     */
    public void setOffset(float offset) {
        this.offset = offset;
    }

    public boolean getResetWidth() {
        return resetWidth;
    }

    /**
     * 为 true 时单列也按 offset 设置条目宽度
     */
    public void setResetWidth(boolean resetWidth) {
        this.resetWidth = resetWidth;
    }

    /**
     * 行内条目之间的分割 drawable；showEnd 为 true 时两端也显示
     */
    public void setDividerId(@DrawableRes int dividerId, boolean showEnd) {
        this.dividerId = dividerId;
        this.showDividerEnd = showEnd;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    private int itemWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float offsetPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, metrics);
        // For example, a screen 1080 px wide at density 3 with offset 30 dp takes off 90 px, and
        // num 3 gives (1080 - 90) / 3 = 330 px, with any fraction cut off.
        return (int) ((metrics.widthPixels - offsetPx) / num);
    }

    /**
     * 按当前数据重新生成全部条目
     */
    public void notifyDataSetChanged() {
        group.removeAllViews();
        Context context = group.getContext();
        // A single column keeps each item's own width unless resetWidth is set, and width then
        // goes unused.
        boolean setWidth = num > 1 || resetWidth;
        int width = setWidth ? itemWidth(context) : 0;
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            ViewGroup parent = group;
            if (num > 1) {
                // i % num == 0 opens a row, so i = 0 sets row before its first use; 7 items with
                // num 3 open rows at 0, 3 and 6, and the last row holds one item.
                if (i % num == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    if (gravity != Gravity.NO_GRAVITY) row.setGravity(gravity);
                    if (dividerId != 0) {
                        row.setDividerDrawable(ContextCompat.getDrawable(context, dividerId));
                        int show = LinearLayout.SHOW_DIVIDER_MIDDLE;
                        // Dividers go only between items; showDividerEnd also adds one before the
                        // first item and one after the last.
                        if (showDividerEnd) show |= LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_END;
                        row.setShowDividers(show);
                    }
                    group.addView(row, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                parent = row;
            }
            BaseViewItemHolder<T> holder = onCreateViewHolder(parent);
            if (setWidth) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                // Existing params keep their type and only get the new width; when there are none,
                // LinearLayout params are created.
                if (params == null) {
                    params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params.width = width;
                }
                holder.itemView.setLayoutParams(params);
            }
            parent.addView(holder.itemView);
            // The position is stored before setData, so it is already in place when setData runs.
            holder.mPosition = i;
            holder.setData(data.get(i));
        }
    }
}
