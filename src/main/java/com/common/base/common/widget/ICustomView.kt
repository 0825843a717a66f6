/*
 * Declares the contract for custom views that show, hide, animate and handle back presses;
 * destroy, resume and pause default to passing this view to CustomViewHelper.
 */
package com.common.base.common.widget

import android.util.AttributeSet
import androidx.annotation.AnimRes

interface ICustomView {

    fun initListener()

    fun initView(attrs: AttributeSet?)

    fun hide()

    fun show()

    fun startAnim(@AnimRes animId: Int)

    fun isShowing(): Boolean

    fun onBack(): Boolean

    fun destroy() {
        CustomViewHelper.prepare(this)
    }

    fun resume() {
        CustomViewHelper.recycle(this)
    }

    fun pause() {
        CustomViewHelper.bind(this)
    }
}
