/*
 * Shows a dialog with optional reason and comment sections filled from a Login response.
 * createView inflates the layout, checks every required child and keeps the used views in binding;
 * initListener makes the close icon dismiss the dialog, and initWindow sets the window width. The
 * companion show is the entry point: it creates the fragment, shows it under the
 * "login_prohibited" tag, then calls setData, which fills the sections through binding.
 */
package com.selvavo.app.ui.login.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.DialogProhibitedFragmentBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.base.BaseDialogFragment
import com.fennonia.net.response.Login
import com.umanch.andzdq.R
import com.selvavo.app.helper.width

class DialogProhibitedFragment : BaseAppDialogFragment() {

    /**
     * Assigned by createView; setData and initListener write through it with safe calls, so
     * nothing happens while it is null.
     */
    private var binding: DialogProhibitedFragmentBinding? = null

    /**
     * A section is only made visible when its text is non-empty and is never hidden here, so a
     * null data, reason or comment leaves that section as the layout defines it.
     */
    private fun setData(data: Login?) {
        if (data != null) {
            if (data.reason?.isNotEmpty() == true) {
                binding?.reasonText?.text = data.reason
                binding?.reasonLayout?.visibility = View.VISIBLE
            }
            if (data.comment?.isNotEmpty() == true) {
                binding?.commentText?.text = data.comment
                binding?.commentLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The inflated root must be a ConstraintLayout and becomes the dialog content; tv_msg and
     * tv_title are checked for presence but not kept in the binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_prohibited_fragment, container, false)
        // Every required child must be present; the id of the first missing one is reported
        var id = R.id.iv_close
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (closeButton != null) {
            id = R.id.ll_comment_view
            val commentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_comment_view)
            if (commentLayout != null) {
                id = R.id.ll_reason_view
                val reasonLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_reason_view)
                if (reasonLayout != null) {
                    id = R.id.tv_comment
                    val commentText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_comment)
                    if (commentText != null) {
                        id = R.id.tv_msg
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg) != null) {
                            id = R.id.tv_reason
                            val reasonText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_reason)
                            if (reasonText != null) {
                                id = io.rong.imkit.R.id.tv_title
                                if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                                    val layout = view as ConstraintLayout
                                    this.binding = DialogProhibitedFragmentBinding(layout, closeButton, commentLayout,
                                        reasonLayout, commentText, reasonText)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id then names the first missing child, for example
        // R.id.tv_reason if that TextView is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.closeButton?.setOnClickListener(View.OnClickListener {

            dismiss()
        } )
    }

    override fun initWindow() {
        super.initWindow()
        // Coming after super.initWindow, this width replaces any width the base setup set.
        dialog?.window?.attributes?.width = width(context, 80f)
    }

    companion object {

        fun show(fragmentManager: FragmentManager?, data: Login? = null) {
            // A null fragmentManager returns without creating or showing anything.
            fragmentManager ?: return
            val fragment = DialogProhibitedFragment()
            fragment.showNowOnly(fragmentManager, "login_prohibited")
            // setData comes after showNowOnly because it writes into binding, which createView
            // fills; if binding is still null here, the data is not shown.
            fragment.setData(data)

        }
    }
}
