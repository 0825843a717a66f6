/*
 * Highlights the first occurrence of a substring in a TextView's current text by giving it a color
 * and an absolute size. The public method reads the view's text as a plain string, the private
 * builder wraps it in spans, and the result replaces the view's text.
 */
package com.common.base.common.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object TextViewUtils {
    /**
     * 给TextView部分文字设置颜色和大小
     *
     * @param content
     */
    private fun setSpecialTextSizeColor(
        content: String,
        specialContent: String,
        color: Int,
        size: Int
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(content)
        if (TextUtils.isEmpty(specialContent)) {
            return builder
        }
        // Only the first match is styled; with text "Total 12 items" and "12", the index is 6 and
        // both spans cover 6 to 8.
        val index = content.indexOf(specialContent)
        if (index < 0) {
            return builder
        }
        //字体大小，true表示单位为dip
        val spanSize: AbsoluteSizeSpan = AbsoluteSizeSpan(size, true)
        builder.setSpan(
            spanSize, index, index + specialContent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置字体颜色
        builder.setSpan(
            ForegroundColorSpan(color), index, index + specialContent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * textView  文字所在的TextView
     * content  需要匹配的内容
     * color  字体颜色
     * size  字体大小
     */
    fun setSpecialTextColor(textView: TextView, content: String, color: Int, size: Int) {
        // toString drops any spans already on the text, so earlier styling is replaced, not
        // combined.
        val specialContent = textView.text.toString()
        //核心代码
        textView.text = setSpecialTextSizeColor(specialContent, content, color, size)
    }
}
