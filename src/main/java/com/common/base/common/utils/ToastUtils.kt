/*
 * Shows short toasts from a string or a string resource. Null contexts, and for the string variant
 * empty messages, are ignored.
 */
package com.common.base.common.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import kotlin.jvm.JvmOverloads

object ToastUtils {

    @JvmOverloads
    fun show(context: Context?, msg: String?, isCenter: Boolean = false) {
        try {
            // Returns quietly, so callers can pass possibly missing text without checking it
            // first.
            if (context == null || TextUtils.isEmpty(msg)) {
                return
            }
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            toast.setText(msg)
            if (isCenter)
                toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show()
        } catch (e: Exception) {
            // Any exception from building or showing the toast, such as calling from a thread
            // without a Looper, is printed and swallowed.
            e.printStackTrace()
        }
    }

    fun show(context: Context?, resId: Int) {
        if (context == null) {
            return
        }
        try {
            val toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
            toast.setText(resId)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
