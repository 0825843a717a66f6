/*
 * Shows a bottom dialog of text that the user can only close, either with the back icon or by
 * tapping the backdrop around the content panel. createView inflates the layout, checks that the
 * panel, back icon, five message texts and title are all present, and keeps only the root, panel
 * and back icon in the binding that initListener uses. Nothing is loaded and the code never sets
 * any text.
 */
package com.selvavo.app.ui.live.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import app.databinding.DualLayoutBinding as DialogLiveCallMsgFragmentBinding
class LiveCallMsgDialogFragment : BaseAppDialogFragment() {

    /**
     * Filled only when createView finds every required view; null otherwise, hence the safe calls
     * in initListener.
     */
    private var binding: DialogLiveCallMsgFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same bottom dialog theme and STYLE_NORMAL as LiveCallGiftDialogFragment.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom)
    }

    override fun initListener() {

        // Tapping the backdrop around the content panel closes the dialog.
        binding?.rootView?.setOnClickListener {
            dismiss()
        }

        binding?.ivBack?.setOnClickListener {
            dismiss()
        }

        // Consume clicks so they don't reach the dismissing root
        binding?.clContentView?.setOnClickListener {
        }
    }

    override fun initWindow() {
        super.initWindow()
        openWindowInsets()
    }

    /**
     * tv_msg1 to tv_msg5 and tv_title are only tested for presence and not kept, so a layout
     * lacking any of them still fails with a NullPointerException naming that view, though nothing
     * uses it afterwards.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_call_msg_fragment, container, false)
        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.cl_content_view
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (clContentView != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (ivBack != null) {
                missingId = R.id.tv_msg1
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg1) != null) {
                    missingId = R.id.tv_msg2
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg2) != null) {
                        missingId = R.id.tv_msg3
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg3) != null) {
                            missingId = R.id.tv_msg4
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg4) != null) {
                                missingId = R.id.tv_msg5
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg5) != null) {
                                    missingId = io.rong.imkit.R.id.tv_title
                                    if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        binding = DialogLiveCallMsgFragmentBinding(root, clContentView, ivBack)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        fun show(fragmentManager: FragmentManager?) {
            // A null fragmentManager means nothing is shown; otherwise a new dialog is passed to
            // showNowOnly under the tag live_call_msg.
            fragmentManager?.let {
                LiveCallMsgDialogFragment().showNowOnly(it, "live_call_msg")
            }
        }
    }

}
