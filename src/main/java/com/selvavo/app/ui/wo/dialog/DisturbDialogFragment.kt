/*
 * Shows a two-button confirmation dialog. createView inflates the layout and checks that both text
 * views are present, initListener makes one button only dismiss and the other run the stored
 * confirm callback before dismissing, and initWindow sets the window width. The companion show
 * function is the entry point: it creates the fragment, stores the caller's callback on it and
 * shows it under the tag "disturb".
 */
package com.selvavo.app.ui.wo.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import com.ixteren.wang.common.base.BaseDialogFragment
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width

import app.databinding.TwoTextBinding3

class DisturbDialogFragment : BaseDialogFragment() {

    private var binding: TwoTextBinding3?=null
    private var onTapConfirmCallback: (() -> Unit)? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_disturb_fragment, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = io.rong.sight.R.id.tv_cancel
        val cancelView = ViewBindings.findChildViewById<TextView>(view, id)
        if (cancelView != null) {
            id = io.rong.sight.R.id.tv_confirm
            val confirmView = ViewBindings.findChildViewById<TextView>(view, id)
            if (confirmView != null) {
                // The layout's root must be a LinearLayout, otherwise this cast throws.
                val layout = view as LinearLayout
                binding = TwoTextBinding3(layout, cancelView, confirmView)
                return layout
            }
        }
        // Because id still holds the last id looked up, the message names the first missing view;
        // if tv_cancel is found but tv_confirm is not, it names tv_confirm.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.titleText?.setOnClickListener {
            dismiss()
        }
        binding?.subtitleText.setOnTapListener {
            // The callback is read at tap time, so when none was given the tap only dismisses.
            onTapConfirmCallback?.invoke()
            dismiss()
        }
    }

    override fun initWindow() {
        super.initWindow()
        val window = dialog?.window
        val params = window?.attributes
        params?.width = context.width(32f)
    }

    companion object {

        fun show(
            manager: FragmentManager?,
            bloc: (() -> Unit)? = null
        ) {
            // With a null manager nothing is shown and the callback is dropped.
            if (manager != null) {
                val dialog = DisturbDialogFragment()
                dialog.onTapConfirmCallback = bloc
                dialog.showNowOnly(manager, "disturb")
            }
        }
    }
}
