/*
 * Presents a bottom dialog listing fan group levels and hands back the level the user taps. show
 * sets type, options, selectLevel and the callback on a new instance before showing it, so the
 * later hooks can read them. initView passes type and selectLevel to a FandomLevelAdapter and then
 * submits options. A tap in the adapter invokes the caller's callback and then dismisses. type 0
 * gives a plain bottom sheet without a close button; other values show the close button and a
 * talk-room background.
 */
package com.selvavo.app.ui.message.fandom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.DualImageGridBinding

import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R

/**
 * 粉丝团等级选择
 */
class FandomLevelDialogFragment : BaseDialogFragment() {

    private var type: Int = 0
    private var clickCallback: ((level: Int) -> Unit)? = null
    private var options: List<Int>? = null
    /**
     * Level drawn as selected; it defaults to 1 and is replaced by the level argument of show.
     */
    private var selectLevel = 1

    private var binding: DualImageGridBinding? = null
    private var adapter: FandomLevelAdapter? = null

    /**
     * 绑定视图
     *
     * 加载布局并查找必需的子视图，缺少任一视图时抛出异常。
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_fandom_level, container, false)
        // id tracks the view being looked up, so the exception names the first missing one.
        var id = R.id.cl_content_view
        val panel = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (panel != null) {
            id = R.id.iv_bg
            val imageFirst = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_bg)
            if (imageFirst != null) {
                id = R.id.iv_dismiss
                val imageSecond = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_dismiss)
                if (imageSecond != null) {
                    id = R.id.rv_level
                    val grid = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_level)
                    if (grid != null) {
                        val root = view as ConstraintLayout
                        binding = DualImageGridBinding(root, panel, imageFirst, imageSecond, grid)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * 初始化视图监听器
     *
     * 设置对话框和控件的点击事件监听器，用于处理用户交互。
     */
    override fun initListener() {
        // Outside taps dismiss; the empty panel listener stops taps inside the panel from reaching
        // the root.
        binding?.root?.setOnClickListener { dismiss() }
        binding?.panel?.setOnClickListener { }
        binding?.imageSecond?.setOnClickListener { dismiss() }
    }

    /**
     * 初始化视图组件和适配器
     *
     * 设置RecyclerView适配器、布局管理器以及根据类型调整视图边距和背景样式。
     * 同时提交等级列表数据到适配器中。
     */
    override fun initView() {
        // Padding the background image by the navigation bar height keeps the list above the bar.
        binding?.imageFirst?.setPadding(0, 0, 0, getNavigationBarHeight(activity))

        adapter = FandomLevelAdapter().apply {
            // The caller's callback runs before dismiss, so the caller updates its state while
            // this dialog is still attached.
            onTapSelectCallback = {
                clickCallback?.invoke(it)
                dismiss()
            }
        }
        // Both values are set before submitList, so the first bind already uses them.
        adapter?.type = type
        adapter?.selectLevel = selectLevel

        binding?.grid?.layoutManager = LinearLayoutManager(context)
        binding?.grid?.adapter = adapter

        if (type == 0) {
            binding?.imageSecond?.visibility = View.GONE
            binding?.imageFirst?.setBackgroundResource(R.drawable.shape_dialog_bottom_bg)
        } else {
            binding?.imageSecond?.visibility = View.VISIBLE
            binding?.imageFirst?.setBackgroundResource(R.drawable.ic_talk_dialog_bg_small)
        }

        // A null options list shows no rows.
        adapter?.submitList(options)

    }

    /**
     * 初始化窗口配置
     *
     * 开启窗口 insets，窗口类型为基础应用窗口时取消背景变暗。
     */
    override fun initWindow() {
        super.initWindow()
        openWindowInsets()
        dialog?.window?.attributes?.apply {
            // TYPE_BASE_APPLICATION is 1, so dimming is removed only when shown with type 1, as
            // the create dialog does; type 0 keeps the theme's dim.
            if (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                dimAmount = 0F
            }
        }
    }

    /**
     * 当对话框创建时调用，用于初始化对话框样式
     *
     * 设置对话框的样式并指定主题资源。
     *
     * @param savedInstanceState 保存的实例状态，包含之前保存的数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_DialogFragment_Bottom_White)
    }


    companion object {

        /**
         * type defaults to 0 and level to 1; options has no default and may be null.
         */
        fun show(
            fragmentManager: FragmentManager?,
            type: Int = 0,
            options: List<Int>?,
            level: Int = 1,
            blocCallback: (Int) -> Unit,
        ) {
            if (fragmentManager != null) {
                val dialog = FandomLevelDialogFragment()
                dialog.clickCallback = blocCallback
                dialog.type = type
                dialog.options = options
                dialog.selectLevel = level
                // With a null manager nothing is shown and the callback is never called.
                dialog.showNowOnly(fragmentManager, "fandom_level")
            }
        }
    }
}
