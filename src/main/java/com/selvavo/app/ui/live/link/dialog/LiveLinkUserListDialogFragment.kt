/*
 * Shows a bottom-anchored dialog that lists live-link users through a LiveLinkItemView and has a
 * row that opens a search dialog. createView builds the binding by hand from required child views.
 * initView then pads the content and asks the item view to load its data, and initListener wires
 * the dismiss taps and the search row. The window is set to draw behind the system bars without
 * dimming, like the other live-link dialogs.
 */
package com.selvavo.app.ui.live.link.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.LiveLinkItemBinding

class LiveLinkUserListDialogFragment : BaseAppDialogFragment() {

    private var binding: LiveLinkItemBinding? = null
    /**
     * missingId moves ahead of each lookup, so the exception names the first absent view. For
     * example, if ll_input_view is missing, the message names it and the later lookups never run.
     * tv_title is checked but not kept in the binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_link_user_list, container, false)
        var missingId = R.id.cl_content_view
        val contentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentView != null) {
            missingId = R.id.iv_dismiss
            val dismissView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_dismiss)
            if (dismissView != null) {
                missingId = R.id.ll_input_view
                val inputView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_input_view)
                if (inputView != null) {
                    missingId = io.rong.imkit.R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                        missingId = R.id.view_live_link_item
                        val linkItemView =
                            ViewBindings.findChildViewById<LiveLinkItemView>(view, R.id.view_live_link_item)
                        if (linkItemView != null) {
                            // The root must be a ConstraintLayout, or the cast throws
                            // ClassCastException.
                            val root = view as ConstraintLayout
                            binding = LiveLinkItemBinding(root, contentView, dismissView, inputView, linkItemView)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        super.initListener()
        // Tapping the area around the content panel closes the dialog.
        binding?.rootLayout?.setOnTapListener {
            dismiss()
        }
        binding?.content?.setOnTapListener {
            // 拦截内容区点击, 避免关闭弹窗
        }
        binding?.icon?.setOnTapListener {
            dismiss()
        }
        // The input row does not accept text here; a tap on it opens the search dialog.
        binding?.actionRow.setOnTapListener {
            showLinkSearchDialog()
        }
    }

    override fun initView() {
        super.initView()
        // The bottom padding equals the navigation bar height, so the list stays above the bar
        // when the window draws behind it.
        binding?.content?.setPadding(0,0,0,getNavigationBarHeight(activity))
        // Loading starts once the view exists and is not repeated by anything shown here.
        binding?.linkItem?.loadData()
    }

    private fun showLinkSearchDialog() {
        // The search dialog is opened with type 1 in the same fragment manager as this dialog.
        LiveLinkSearchDialogFragment.show(parentFragmentManager,1)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let {
            openWindowInsets(it)
        }
        val lp = dialog?.window?.attributes
        // A dim amount of 0 keeps the content behind the dialog at full brightness.
        lp?.dimAmount = 0f
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the Dialog is created, because DialogFragment ignores later
        // calls.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    /**
     * Only the companion show method assigns this callback.
     */
    private var onTabCallback : ((Int) -> Unit)? = null

    companion object{

        /**
         * A null manager means no dialog is shown. The dialog is added under the tag
         * live_link_connect_user_list.
         */
        fun show(fragmentManager: FragmentManager?, bloc : ((Int) -> Unit) = {}) {
            fragmentManager?.let {
                LiveLinkUserListDialogFragment().apply {
                    onTabCallback = bloc
                }.showNowOnly(it,"live_link_connect_user_list")
            }
        }
    }



}
