/*
 * Drives a swipe-to-reveal row for ItemTouchHelper. A leftward drag changes the item view's
 * scrollX by up to swipeWidth pixels instead of translating the view, and on release the row snaps
 * fully open or closed. onSelectedChanged records where the drag started and closes any other open
 * row. onChildDraw moves the row while the finger is down, and clearView sets the final position
 * and remembers an open row in scrollViewHolder.
 */
package com.common.base.common.helper

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 左滑露出条目右侧 swipeWidth 宽的操作区（条目整体 scrollX 移动），松手时过半则保持打开
 * 同一时间只有一个条目打开
 */
class ItemTouchHelperImpl(
    private val itemTouchStatus: ItemTouchStatus?,
    private val swipeWidth: Int
) : ItemTouchHelper.Callback() {

    /** 当前打开的条目 */
    private var scrollViewHolder: RecyclerView.ViewHolder? = null
    /**
     * This is the row's scrollX when its swipe began, so dragging a row that is already open
     * continues from its open offset.
     */
    private var startScrollX = 0

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.LEFT)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * 条目不会被滑出（阈值无限大），只停在打开或关闭
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = Float.MAX_VALUE

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = Float.MAX_VALUE

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // When itemTouchStatus is null or onItemRemove does not return true, the row is scrolled
        // closed and rebound through its adapter.
        if (itemTouchStatus?.onItemRemove(position) != true) {
            viewHolder.itemView.scrollTo(0, 0)
            viewHolder.bindingAdapter?.notifyItemChanged(position)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null) {
            if (viewHolder !== scrollViewHolder) resetScrollViewHolder()
            startScrollX = viewHolder.itemView.scrollX
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        // 松手后的回弹动画不移动条目，最终位置在 clearView 中决定
        if (isCurrentlyActive) {
            // dX is negative for a leftward drag, so subtracting it raises the scroll. With
            // swipeWidth 200, startScrollX 0 and dX -150 the row scrolls to 150, while dX -300 is
            // clamped to 200.
            val x = (startScrollX - dX).toInt().coerceIn(0, swipeWidth)
            viewHolder.itemView.scrollTo(x, 0)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // With swipeWidth 200, a row released at scrollX 120 snaps to 200 and is reported through
        // onSaveItemStatus. A row at exactly 100 closes, because the comparison is strict.
        if (viewHolder.itemView.scrollX > swipeWidth / 2) {
            viewHolder.itemView.scrollTo(swipeWidth, 0)
            scrollViewHolder = viewHolder
            itemTouchStatus?.onSaveItemStatus(viewHolder)
        } else {
            viewHolder.itemView.scrollTo(0, 0)
            if (scrollViewHolder === viewHolder) scrollViewHolder = null
        }
    }

    /**
     * 关闭打开的条目
     */
    fun resetScrollViewHolder() {
        scrollViewHolder?.itemView?.scrollTo(0, 0)
        scrollViewHolder = null
    }
}
