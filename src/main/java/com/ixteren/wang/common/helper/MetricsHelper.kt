/*
 * Screen-size helpers built on the context's display metrics, including dp-to-pixel conversion.
 */
package com.ixteren.wang.common.helper

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

private val Context.displayMetrics: DisplayMetrics get() = resources.displayMetrics

/**
 * 获取控件间隔
 * @param offset 偏移量
 * @param count 分割次数
 */
fun Context.getWidth(offset: Float = 0f, count: Int = 1): Int {
    // Example: 1080 px wide, offset 32dp at density 3, count 3 gives (1080 - 96) / 3 = 328, with
    // integer division truncating.
    return (displayMetrics.widthPixels - dp2px(offset)) / count
}

/**
 * 获取屏幕高度
 */
fun Context.getHeight(): Int {
    return displayMetrics.heightPixels
}

fun Int.getHeight(scale: Float): Int {
    return (this / scale).toInt()
}


fun Context?.dp2px(dp: Float): Int {
    // Without a context, the dp value is returned as pixels without conversion.
    return this?.let {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, it.displayMetrics).toInt()
    } ?: dp.toInt()
}
