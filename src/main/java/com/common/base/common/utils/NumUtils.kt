package com.common.base.common.utils

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

/**
 * Shows a count badge that is hidden at zero or below and shows "99+" above 99.
 */
object NumUtils {
    @SuppressLint("SetTextI18n")
    fun setNum(textView: TextView?, num: Int) {
        // A null TextView makes every branch do nothing.
        if (num > 0) {
            textView?.visibility = View.VISIBLE
            if (num > 99) {
                textView?.text = "99+"
            } else {
                textView?.text = "$num"
            }
        } else {
            textView?.visibility = View.GONE
        }
    }
}
