/*
 * Base FrameLayout for custom views: the init block calls initView(attrs) and then initListener()
 * during construction, and show, hide and isShowing map onto the VISIBLE and GONE visibilities.
 */
package com.ixteren.wang.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.AnimRes
import com.common.base.common.widget.ICustomView

/**
 * 自定义 View 基类：构造时依次调用 initView(attrs)、initListener()
 */
abstract class BaseCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ICustomView {

    /**
     * Runs inside the base constructor, before any subclass property initializers, so subclass
     * fields assigned in their own initializers are not yet set inside initView or initListener.
     */
    init {
        initView(attrs)
        initListener()
    }

    abstract override fun initView(attrs: AttributeSet?)

    override fun initListener() {

    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = GONE
    }

    /**
     * Both INVISIBLE and GONE count as not showing.
     */
    override fun isShowing(): Boolean = visibility == VISIBLE

    /**
     * 同 isShowing()，供属性写法使用
     */
    val isShowing: Boolean
        @JvmName("isShowingValue") get() = isShowing()

    override fun startAnim(@AnimRes animId: Int) {
        startAnimation(AnimationUtils.loadAnimation(context, animId))
    }

    /**
     * 返回键
     * @return true 拦截
     */
    override fun onBack(): Boolean {
        return false
    }
}
