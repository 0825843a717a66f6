/*
 * Shows a bottom-anchored dialog with edit, delete and cancel actions for a garden item. The
 * companion show stores both callbacks on a new instance before passing it to showNowOnly.
 * createView builds the binding by hand, and initListener attaches taps through that binding, so a
 * null binding leaves the buttons without handlers.
 */
package com.selvavo.app.ui.garden.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import com.common.base.common.base.BaseAppDialogFragment
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width

import app.databinding.FrameTextBinding3

class DialogGardenMoreFragment:BaseAppDialogFragment() {
    private var onTapEditCallback: (() -> Unit)? = null
    private var onTapDeleteCallback: (() -> Unit)? = null

    private var binding: FrameTextBinding3? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager?,
            onTapEditCallback: (() -> Unit)? = null,
            onTapDeleteCallback: (() -> Unit)? = null

        ) {
            // A null FragmentManager makes show do nothing, so no dialog appears and no callback
            // can fire.
            fragmentManager?.let {
                DialogGardenMoreFragment().apply {
                    this.onTapEditCallback = onTapEditCallback
                    this.onTapDeleteCallback = onTapDeleteCallback
                }.showNowOnly(fragmentManager, "garden_more")
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_garden_more_fragment, container, false)
        // id always holds the view being looked up next, so a failed lookup names that view in the
        // exception; for example, if bt_edit is absent, the message reports bt_edit.
        var id = R.id.bt_delete
        val btDelete = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_delete)
        if (btDelete != null) {
            id = R.id.bt_edit
            val btEdit = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_edit)
            if (btEdit != null) {
                id = io.rong.sight.R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_cancel)
                if (tvCancel != null) {
                    val root = view as LinearLayout
                    binding = FrameTextBinding3(root, btDelete, btEdit, tvCancel)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // Edit and delete each invoke their callback, which may be null, before dismissing; cancel
        // only dismisses.
        binding?.btEdit.setOnTapListener {
            this.onTapEditCallback?.invoke()
            this.dismiss()
        }
        binding?.btDelete.setOnTapListener {
            this.onTapDeleteCallback?.invoke()
            this.dismiss()
        }
        binding?.tvCancel.setOnTapListener {
            this.dismiss()
        }
    }

    override fun initWindow() {
        super.initWindow()
        // These run after super.initWindow, so this width and the BOTTOM gravity win over anything
        // the base sets on the same attributes.
        dialog?.window?.attributes?.run {
            width = context.width()
        }
        dialog?.window?.attributes?.run {
            gravity = Gravity.BOTTOM
        }
    }
}
