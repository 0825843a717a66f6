/*
 * Item decoration for a horizontal card row that forces each item to width cardWidth and adds
 * gaps: space split between neighbours, and offset before the first and after the last card.
 */
package com.ixteren.wang.srecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向卡片：卡片宽 cardWidth，卡片之间留 space，第一张左边、最后一张右边留 offset（可以居中显示）
 */
public class CardDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int offset;
    private final int cardWidth;

    public CardDecoration(int space, int offset, int cardWidth) {
        this.space = space;
        this.offset = offset;
        this.cardWidth = cardWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Layout params are rewritten only when the width differs, so a matching card triggers no
        // new layout request.
        if (params != null && params.width != cardWidth) {
            params.width = cardWidth;
            view.setLayoutParams(params);
        }
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // space is split so two neighbours sum to it: space 9 gives 4 on the left and 5 on the
        // right.
        int left = position == 0 ? offset : space / 2;
        int right = position == count - 1 ? offset : space - space / 2;
        outRect.set(left, 0, right, 0);
    }
}
