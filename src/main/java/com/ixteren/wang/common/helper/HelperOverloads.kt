package com.ixteren.wang.common.helper

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.io.File

/**
 * 以参数形式调用的写法：dp2px(context, dp) 等，与对应的扩展函数相同
 */
@JvmName("dp2pxOf")
fun dp2px(context: Context?, dp: Float): Int = context.dp2px(dp)

@JvmName("createFileOf")
fun createFile(context: Context?, type: String?, suffix: String?): File? = context.createFile(type, suffix)

@JvmName("moveGB2EndOf")
fun moveGB2End(editText: EditText?) = editText.moveGB2End()

@JvmName("dp2pxInt")
fun dp2px(context: Context?, dp: Int): Int = context.dp2px(dp.toFloat())

/**
 * 收起 activity 的键盘
 */
fun Activity?.hideKeyboard() {
    this ?: return
    val view = currentFocus ?: window.decorView
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity?) = activity.hideKeyboard()
