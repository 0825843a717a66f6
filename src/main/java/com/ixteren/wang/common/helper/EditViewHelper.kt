/*
 * Null-safe EditText extensions that show or hide the soft keyboard through InputMethodManager and
 * move the cursor to the end of the text; a null receiver makes each one do nothing.
 */
package com.ixteren.wang.common.helper

import android.content.Context
import android.text.Selection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 输入事件帮助类
 */
fun EditText?.showKeyboard() {
    this?.also {
        // Focusability is forced on before requesting focus, since the soft input is shown for the
        // focused view.
        it.isFocusable = true
        it.isFocusableInTouchMode = true
        it.requestFocus()
        val inputManager = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(it, 0)
    }
}

fun EditText?.hideKeyboard() {
    this?.also {
        val inputManager = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

// 将光标移到末尾
fun EditText?.moveGB2End() {
    this ?: return
    Selection.setSelection(editableText, editableText?.length ?: 0)
}
