/*
 * Shows a bottom dialog of actions on a moment: a delete button when the viewer owns it, otherwise
 * a report button. show stores the ownership flag and both callbacks on a new instance before
 * displaying it, initView reads the flag to pick the visible button, and each button runs its
 * callback and then dismisses. Tapping the area around the content or the cancel text only
 * dismisses.
 */
package com.selvavo.app.ui.moment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.FrameListBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R

/**
 * 动态更多操作
 */
class DialogMomentMoreFragment : BaseAppDialogFragment() {

    /**
     * Set by show and invoked only from the delete button, which is visible only when isOneself is
     * true.
     */
    private var onTabDeleteCallback: (() -> Unit)? = null
    private var onTabReportCallback: (() -> Unit)? = null
    /**
     * Read once in initView; the default false shows the report button.
     */
    private var isOneself = false
    private var binding: FrameListBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_moment_more_fragment, container, false)
        // Tracks the ID being looked up so the exception below names the first missing view.
        var id = R.id.bt_delete
        // 逐个查找必需的控件，缺失时抛出异常
        run {
            val leftContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.bt_report
            val rightContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.ll_content_view
            val infoLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = io.rong.sight.R.id.tv_cancel
            val infoText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The cast assumes the layout root is a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = FrameListBinding(root, leftContainer, rightContainer, infoLayout, infoText)
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding?.infoLayout?.let {
            // Bottom padding keeps the buttons above the navigation bar.
            it.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        }
        // Exactly one of the two buttons is visible, chosen by ownership.
        if (isOneself) {
            binding?.rightContainer?.visibility = View.GONE
            binding?.leftContainer?.visibility = View.VISIBLE
        } else {
            binding?.rightContainer?.visibility = View.VISIBLE
            binding?.leftContainer?.visibility = View.GONE
        }
    }

    override fun initWindow() {
        super.initWindow()
        this.openWindowInsets()
    }

    override fun initListener() {
        binding?.root?.setOnClickListener { dismiss() }
        // The empty listener consumes taps inside the content so they do not fall through to the
        // root's dismiss listener.
        binding?.infoLayout?.setOnClickListener { }
        binding?.infoText?.setOnClickListener { dismiss() }
        binding?.leftContainer?.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            onTabDeleteCallback?.invoke()
            dismiss()
        }
        binding?.rightContainer?.setOnClickListener {
            onTabReportCallback?.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be applied before the dialog is created.
        setStyle(STYLE_NORMAL,  io.rong.imkit.R.style.Theme_DialogFragment_Bottom)
    }

    companion object {
        /**
         * isOneself defaults to false, so callers get the report button unless they pass true.
         */
        fun show(
            fragmentManager: FragmentManager?,
            isOneself: Boolean = false,
            blocDelete: () -> Unit,
            blocReport: () -> Unit
        ) {
            // A null manager means nothing is shown and neither callback can fire.
            fragmentManager ?: return
            DialogMomentMoreFragment().apply {
                this.isOneself = isOneself
                this.onTabDeleteCallback = blocDelete
                this.onTabReportCallback = blocReport
            }.showNowOnly(fragmentManager, "moment_more")
        }
    }
}
