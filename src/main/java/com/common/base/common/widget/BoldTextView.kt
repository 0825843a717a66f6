/*
 * Text view that draws heavier text by painting glyphs fill-and-stroke, with the stroke width read
 * from btv_strokeWidth (default 2).
 */
package com.common.base.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.umanch.andzdq.R

class BoldTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var strokeWidth = 2

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BoldTextView)
        strokeWidth = ta.getInteger(R.styleable.BoldTextView_btv_strokeWidth, 2)
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        // This is applied on every draw, so a new strokeWidth shows only after the view next
        // redraws, because setting the property does not invalidate.
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
