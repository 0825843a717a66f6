/*
 * Base for activities. onCreate registers a back callback before running the setup hooks, and only
 * initBindingView must be implemented. Back presses from the system and from the toolbar icon both
 * go through the dispatcher to handleBackPressed.
 */
package com.ixteren.wang.common.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * 基础 Activity：依次调用 initBindingView、initView、initListener、initViewModel，
 * 返回键先交给 onBackDispatcher
 */
abstract class BaseActivity : AppCompatActivity() {

    val activity: AppCompatActivity
        /**
         * JvmName makes Java see this getter as activity(), so it does not clash with the
         * getActivity() function below.
         */
        @JvmName("activity") get() = this

    fun getActivity(): AppCompatActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed({ onBackPressedDispatcher.onBackPressed() }, this@BaseActivity, this)
            }
        })
        initBindingView()
        initView()
        initListener()
        initViewModel()
    }

    abstract fun initBindingView()

    open fun initView() {

    }

    open fun initListener() {

    }

    open fun initViewModel() {

    }

    /**
     * 返回键
     * @return true 拦截
     */
    open fun onBackDispatcher(): Boolean {
        return false
    }

    /**
     * 标题栏：返回图标点击时按返回键处理
     */
    fun bindToolbar(toolbar: Toolbar?, @DrawableRes backId: Int) {
        toolbar ?: return
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationIcon(backId)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    companion object {
        /**
         * onBackDispatcher 不拦截时，关闭 callback 后执行默认的返回 defaultBack
         */
        @JvmStatic
        fun handleBackPressed(defaultBack: Function0<*>, activity: BaseActivity, callback: OnBackPressedCallback) {
            if (activity.onBackDispatcher()) return
            // Disabling this callback first makes the dispatcher skip it when defaultBack
            // re-dispatches. The press then reaches the next handler or finishes the activity
            // instead of looping back here. The callback is re-enabled afterwards for the next
            // press.
            callback.isEnabled = false
            defaultBack.invoke()
            callback.isEnabled = true
        }
    }
}
