/*
 * Shows a dialog asking the user to turn on the network. createView requires both the continue
 * text and the title, but binds only the continue text. Tapping continue opens the Wi-Fi settings
 * through startSettingWifi and then closes the dialog.
 */
package com.selvavo.app.ui.live.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.permission.startSettingWifi
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import app.databinding.LabelBinding

class LiveOpenNetDialogFragment : BaseAppDialogFragment() {

    override fun initWindow() {
        super.initWindow()
        // Sets the window width from the width helper with 32f, after the base class has set up
        // the window.
        dialog?.window?.attributes?.width = width(context, 32f)
    }

    private var binding: LabelBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_open_net_fragment, container, false)
        // Records the view currently being looked up, so the exception names whichever of continue
        // or title is missing.
        var id = R.id.tv_continue
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_continue)
        if (textView != null) {
            id = io.rong.imkit.R.id.tv_title
            // The title is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                val rootLayout = view as ConstraintLayout
                binding = LabelBinding(rootLayout, textView)
                return rootLayout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.textView.setOnTapListener {
            onWifiSettingClick()
        }
    }

    private fun onWifiSettingClick() {
        // The settings screen is started before the dialog dismisses itself.
        startSettingWifi(context)
        dismiss()
    }

    companion object {
        /**
         * Does nothing when fragmentManager is null.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.run {
                LiveOpenNetDialogFragment().showNowOnly(this, "live_open_net")
            }
        }
    }
}
