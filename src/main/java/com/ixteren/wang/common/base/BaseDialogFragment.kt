/*
 * Base for dialog fragments. The subclass builds its view in createView, and once the view exists
 * the window, view, listener and ViewModel hooks run in that order. showNowOnly guards against
 * showing this dialog twice or stacking two dialogs under one tag.
 */
package com.ixteren.wang.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 基础 DialogFragment：createView 创建视图，之后依次调用 initWindow、initView、initListener、initViewModel
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 对话框在 onStart 才显示，这里修改窗口属性即可生效
        initWindow()
        initView()
        initListener()
        initViewModel()
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View?

    open fun initWindow() {

    }

    open fun initView() {

    }

    open fun initListener() {

    }

    open fun initViewModel() {

    }

    /**
     * 只显示一个：manager 为空或本对话框已添加时不显示；同 tag 的对话框已存在时，
     * isReplace 为 true 则关闭它后显示本对话框，否则不显示
     */
    @JvmOverloads
    fun showNowOnly(manager: FragmentManager?, tag: String?, isReplace: Boolean = false) {
        manager ?: return
        // showNow on a fragment that is already added throws IllegalStateException, so this
        // returns early.
        if (isAdded) return
        val old = manager.findFragmentByTag(tag)
        if (old != null) {
            if (!isReplace) return
            // commitNow removes the old dialog synchronously, so the tag is free before showNow
            // adds this one.
            manager.beginTransaction().remove(old).commitNow()
        }
        showNow(manager, tag)
    }
}
