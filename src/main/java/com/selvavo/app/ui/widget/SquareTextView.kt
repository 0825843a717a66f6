/*
 * Makes a TextView square by measuring it normally and then reusing the width measure spec as the
 * height.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.util.AttributeSet

/**
 *@描述 强制正方形TextView
 */
class SquareTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The normal pass still runs first so the text layout is computed before the dimensions
        // are overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec)
    }
}
