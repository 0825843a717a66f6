/*
 * Presents a dialog that cannot be cancelled, which first shows a prop box in the open view and,
 * once the box is opened, switches to the result view with the rewards. show() displays the
 * fragment and then hands it the prop, which setProp forwards to the open view. The open view's
 * callback decides what happens next. With no rewards the dialog closes. Otherwise the open view
 * is hidden and the result view is filled. A close tap on either view dismisses the dialog.
 */
package com.selvavo.app.ui.prop.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.width
import app.databinding.PropBoxBinding

class DialogOpenBoxFragment : BaseAppDialogFragment() {
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_open_box_fragment, container, false)
        // id follows the child looked up last, so the thrown message names whichever required view
        // is missing.
        var id = R.id.propBoxOpenView
        val propBoxOpenView = ViewBindings.findChildViewById<PropBoxOpenView>(view, R.id.propBoxOpenView)
        if (propBoxOpenView != null) {
            id = R.id.propBoxResultView
            val propBoxResultView = ViewBindings.findChildViewById<PropBoxResultView>(view, R.id.propBoxResultView)
            if (propBoxResultView != null) {
                val layout = view as ConstraintLayout
                binding = PropBoxBinding(layout, propBoxOpenView, propBoxResultView)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private var binding: PropBoxBinding? = null

    override fun initListener() {
        binding?.propBoxOpen?.onTapCloseCallback = { onBoxClosed() }
        // For example, rewards of null or an empty list lead to dismiss. A list with one reward
        // hides the open view and passes that list to the result view.
        binding?.propBoxOpen?.onOpenBoxCallback = { rewards ->
            if (rewards.isNullOrEmpty()) {
                dismiss()
            } else {
                binding?.propBoxOpen?.hide()
                binding?.propBoxResult?.setData(rewards)
            }
        }
        binding?.propBoxResult?.onTapCloseCallback = { onResultClosed() }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let { window ->
            window.getAttributes()?.apply {
                width = context.width()
            }
        }
        // Outside touches and cancel (including back) are disabled. This class therefore closes
        // the dialog only through its close callbacks and the empty-reward path.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    private fun onResultClosed() {
        dismiss()
    }

    private fun onBoxClosed() {
        dismiss()
    }

    private fun setProp(
        prop: Prop?
    ) {
        this.prop = prop
        updateUi()
    }

    private fun updateUi() {
        binding?.propBoxOpen?.setData(prop)
    }

    private var prop: Prop? = null


    companion object {


        fun show(
            fragmentManager: FragmentManager?,
            data: Prop?
        ) {
            fragmentManager?.let { manager ->
                DialogOpenBoxFragment().apply {
                    showNowOnly(manager, "prop_open_box")
                    setProp(data)
                }
            }

        }
    }

}
