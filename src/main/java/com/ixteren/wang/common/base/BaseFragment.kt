/*
 * Base for fragments. The subclass builds its view in createView, then initView, initListener and
 * initViewModel run in that order once the view exists. Unlike the dialog base, initView must be
 * implemented and there is no window hook.
 */
package com.ixteren.wang.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 基础 Fragment：createView 创建视图，之后依次调用 initView、initListener、initViewModel
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initViewModel()
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun initView()

    open fun initListener() {

    }

    open fun initViewModel() {

    }
}
