/*
 * Reads trimmed EditText text, tells whether a DialogFragment's window has the soft keyboard up,
 * and forwards keyboard show and hide calls.
 */
package com.selvavo.app.helper

import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.ixteren.wang.common.helper.hideKeyboard
import com.ixteren.wang.common.helper.showKeyboard

fun EditText?.getContent() = this?.editableText?.toString()?.trim()

fun EditText?.getContentLength() = getContent()?.length ?: 0

fun DialogFragment.isShowKeyboard(): Boolean {
    val window = dialog?.window
    val decorView = window?.decorView
    val insets = decorView?.run { ViewCompat.getRootWindowInsets(this) }
    // A missing dialog, window or insets gives 0, so a dialog that is not attached reports the
    // keyboard as hidden.
    val bottom = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0

    return bottom > 0
}

fun EditText?.closeInput() = hideKeyboard()

fun EditText?.openInput() = showKeyboard()
