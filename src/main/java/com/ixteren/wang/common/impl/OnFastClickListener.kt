package com.ixteren.wang.common.impl

import android.os.SystemClock
import android.view.View

/**
 * 防止快速重复点击：interval 毫秒内只响应一次
 */
abstract class OnFastClickListener @JvmOverloads constructor(
    private val interval: Long = 1000L
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            onClickView(v)
        }
    }

    abstract fun onClickView(v: View)
}
