/*
 * Builds a single-line, black, bold TextView for a Toolbar title. The size is set in sp, so it
 * follows the user's font scale.
 */
package com.common.base.common.holder

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/**
 * Toolbar 中使用的控件
 */
object ToolbarView {

    /**
     * 标题：18sp 粗体
     */
    @JvmStatic
    fun createTitleView(context: Context, title: CharSequence?): TextView =
        TextView(context).apply {
            text = title
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = Typeface.DEFAULT_BOLD
            maxLines = 1
        }
}
