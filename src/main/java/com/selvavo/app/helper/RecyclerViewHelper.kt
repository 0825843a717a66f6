/*
 * Scroll and position helpers for RecyclerView, all written to accept a null receiver.
 */
package com.selvavo.app.helper

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.base.utils.LogUtils

/**
 * A null `itemCount` returns at once. Scrolling is skipped while the list is being dragged or is
 * settling, both now and on the delayed retry.
 */
fun RecyclerView?.scrollToBottom(itemCount: Int? = 0) {
    itemCount ?: return
    if (this != null && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
        scrollToPosition(itemCount - 1)
    }
    // Retry once the list has had time to lay out new items
    Handler(Looper.getMainLooper()).postDelayed({
        if (this != null && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollToPosition(itemCount - 1)
        }
    }, 300)
}

fun RecyclerView?.isScrollBottom(): Boolean{
    val scrollBottom:Boolean
    val layoutManager = this?.layoutManager
    if(layoutManager is LinearLayoutManager){
        // With an empty list, findLastVisibleItemPosition returns NO_POSITION (-1) and itemCount -
        // 1 is also -1, so the result is true.
        scrollBottom = layoutManager.findLastVisibleItemPosition() == (layoutManager.itemCount - 1)
    }else{
        scrollBottom = false
    }
    return scrollBottom
}

fun RecyclerView?.getViewLocation(itemPosition: Int): Point? {
    // `getChildAt` indexes the children currently attached, not adapter positions, so index 0 is
    // the first child on screen. It returns null when there is no such child.
    val childAt = this?.layoutManager?.getChildAt(itemPosition)
    childAt?.let {
        try {
            val lv = IntArray(2)
            it.getLocationOnScreen(lv)
            // The point sits a third of the width in and a quarter of the height down. For
            // example, a 90x80 child at screen (100,200) gives (130,220), and the x value is
            // negated when `isAr()` is true.
            val x: Int = lv[0] + it.width / 3
            val y: Int = lv[1] + it.height / 4
            LogUtils.d("RecyclerView getSeatViewLocation x:$x y:$y")
            return if (isAr()) Point(-x, y) else Point(x, y)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}
