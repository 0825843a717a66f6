/*
 * A ViewPager that catches IllegalArgumentException from its touch handling and reports the event
 * as not handled, so the failing event is dropped rather than thrown.
 */
package com.common.base.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 大图浏览用的 ViewPager：缩放图片的多指手势可能让 ViewPager 抛出 IllegalArgumentException，这里忽略
 */
class CViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false means the pager doesn't intercept, and the event goes on to the
            // children.
            false
        }

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
}
