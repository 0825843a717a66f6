/*
 * Dialog base class that clears the window background to transparent after creation. Its
 * findViewById throws a NullPointerException through !! when the id is absent, rather than
 * returning null.
 */
package com.common.base.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import android.app.Dialog

/**
 * 对话框基类：窗口背景透明，由布局自己绘制背景
 */
open class BaseDialog @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId: Int = 0
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ?. call skips this when window is null.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 布局中必须有这个 id 的控件
     */
    override fun <T : View> findViewById(@IdRes id: Int): T = super.findViewById<T>(id)!!
}
