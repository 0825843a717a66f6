/*
 * Adds space between items of linear, grid and staggered lists, splitting each gap across the
 * spans so every column gives up the same width. Items in the first line get no leading gap, and
 * the outer sides of the first and last span get none.
 */
package com.ixteren.wang.srecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 间距：条目之间留 space 的空白（网格按列平分，两边不留）
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no added space.
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        int orientation = RecyclerView.VERTICAL;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
            orientation = grid.getOrientation();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            orientation = grid.getOrientation();
        } else if (manager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) manager).getOrientation();
        }
        // 同一行的每一项分到相同宽度：左边 spanIndex * space / spanCount
        int start = spanIndex * space / spanCount;
        int end = space - (spanIndex + 1) * space / spanCount;
        // Counted as the first line when the position is below spanCount and equals its span
        // index, e.g. positions 0, 1, 2 in spans 0, 1, 2.
        boolean firstLine = position < spanCount && position == spanIndex;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(start, firstLine ? 0 : space, end, 0);
        } else {
            outRect.set(firstLine ? 0 : space, start, 0, end);
        }
    }
}
