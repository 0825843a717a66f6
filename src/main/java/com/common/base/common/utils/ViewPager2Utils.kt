/*
 * Raises the drag distance a ViewPager2 needs before it starts paging. It reads the private
 * RecyclerView inside the pager by reflection and multiplies that view's private touch slop.
 */
package com.common.base.common.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPager2Utils {

    fun changeTouchSlop(viewPager: ViewPager2, multiple: Int = 8) {
        try {
            val reflectionRecyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            reflectionRecyclerView.isAccessible = true
            val recyclerView = reflectionRecyclerView[viewPager] as RecyclerView

            // 触发滚动的最小距离，放大为原来的8倍
            val reflectionTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            reflectionTouchSlop.isAccessible = true

            val touchSlop = reflectionTouchSlop[recyclerView] as Int
            // With the default multiple, a slop of 10 becomes 80. If either field lookup fails,
            // the exception is printed and the slop stays unchanged.
            reflectionTouchSlop[recyclerView] = touchSlop * multiple

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
