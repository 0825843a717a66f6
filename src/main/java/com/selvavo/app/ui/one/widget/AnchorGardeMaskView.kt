package com.selvavo.app.ui.one.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.StringRes
import com.ixteren.wang.common.widget.BaseCustomView

/**
 * Covers a grade list the anchor can't see yet, with the message of the grade it needs.
 */
class AnchorGardeMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var textView: TextView? = null

    override fun initView(attrs: AttributeSet?) {
        val text = TextView(context)
        text.gravity = Gravity.CENTER
        addView(text)
        textView = text
        hide()
    }

    fun setData(@StringRes msg: Int) {
        textView?.setText(msg)
    }
}
