package com.ixteren.wang.common.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 多段不同颜色（或图片、背景色、可点击）的文字拼成一段 SpannableString
 */
object StringUtil {

    class TextString private constructor(
        val text: String?,
        val color: String?,
        @DrawableRes val resId: Int,
        val width: Int,
        val height: Int,
        val bgColor: String?,
        val radius: Int,
        val onClick: View.OnClickListener?,
        val isUnderline: Boolean
    ) {
        /** 文字与颜色（如 "#FFFFFF"） */
        constructor(text: String?, color: String?) : this(text, color, 0, 0, 0, null, 0, null, false)

        /** 可点击的文字，isUnderline 为是否加下划线 */
        constructor(text: String?, color: String?, onClick: View.OnClickListener?, isUnderline: Boolean = false) :
                this(text, color, 0, 0, 0, null, 0, onClick, isUnderline)

        /** 带圆角背景色的文字 */
        constructor(text: String?, color: String?, bgColor: String?, radius: Int) :
                this(text, color, 0, 0, 0, bgColor, radius, null, false)

        /** 图片，宽高为像素 */
        constructor(@DrawableRes resId: Int, width: Int, height: Int) :
                this(null, null, resId, width, height, null, 0, null, false)
    }

    private fun parseColor(color: String?): Int? =
        try {
            if (color.isNullOrEmpty()) null else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }

    @JvmStatic
    fun getString2Value(context: Context?, list: List<TextString?>?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        list?.forEach { item ->
            item ?: return@forEach
            val start = builder.length
            if (item.resId != 0) {
                val drawable = context?.let { ContextCompat.getDrawable(it, item.resId) } ?: return@forEach
                drawable.setBounds(0, 0, item.width, item.height)
                builder.append(" ")
                builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return@forEach
            }
            val text = item.text ?: return@forEach
            builder.append(text)
            val end = builder.length
            val color = parseColor(item.color)
            val bgColor = parseColor(item.bgColor)
            if (bgColor != null) {
                builder.setSpan(RoundBackgroundSpan(bgColor, color, item.radius.toFloat()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (color != null) {
                builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            item.onClick?.let { click ->
                builder.setSpan(ColorClickableSpan(color, item.isUnderline) { click.onClick(it) }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    /**
     * text 中每一处 highlight 用 color 显示并可点击（点击调用 onClick）
     */
    @JvmStatic
    fun getStringAndColor(text: String?, highlight: String?, color: String, onClick: (() -> Unit)? = null): SpannableString {
        val span = SpannableString(text ?: "")
        if (highlight.isNullOrEmpty() || text.isNullOrEmpty()) return span
        val colorInt = parseColor(color)
        var index = text.indexOf(highlight)
        while (index >= 0) {
            span.setSpan(ColorClickableSpan(colorInt, false) { onClick?.invoke() }, index, index + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = text.indexOf(highlight, index + highlight.length)
        }
        return span
    }

    private class ColorClickableSpan(
        private val color: Int?,
        private val isUnderline: Boolean,
        private val click: (View) -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) = click(widget)

        override fun updateDrawState(ds: TextPaint) {
            color?.let { ds.color = it }
            ds.isUnderlineText = isUnderline
        }
    }

    private class RoundBackgroundSpan(
        private val bgColor: Int,
        private val textColor: Int?,
        private val radius: Float
    ) : ReplacementSpan() {
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            (paint.measureText(text, start, end) + radius * 2).toInt()

        override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val oldColor = paint.color
            val width = paint.measureText(text, start, end)
            paint.color = bgColor
            canvas.drawRoundRect(RectF(x, top.toFloat(), x + width + radius * 2, bottom.toFloat()), radius, radius, paint)
            paint.color = textColor ?: oldColor
            canvas.drawText(text, start, end, x + radius, y.toFloat(), paint)
            paint.color = oldColor
        }
    }
}
