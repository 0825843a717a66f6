/*
 * A dialog announcing a new post. Tapping the read prompt opens the garden screen and then closes
 * the dialog, and the close icon only closes it. createView requires three children but binds just
 * the icon and the label. The companion show method creates a fresh instance on each call and
 * shows it under a fixed tag.
 */
package com.selvavo.app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.IconTextBinding2
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.compat.AppCompat
import com.umanch.andzdq.R
import com.selvavo.app.helper.width
import com.selvavo.app.ui.garden.GirlGardenActivity

class DialogNewPostFragment : BaseDialogFragment() {
    private var binding: IconTextBinding2? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_new_post_fragment, container, false)
        // missingId is updated before each lookup, so the exception names whichever of the three
        // required children is missing first.
        var missingId = R.id.iv_close
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (icon != null) {
            missingId = R.id.ll_content_view
            // ll_content_view must be present for creation to succeed, but it is not kept in the
            // binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content_view) != null) {
                missingId = R.id.tv_click_read
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_click_read)
                if (label != null) {
                    val root = view as ConstraintLayout
                    binding = IconTextBinding2(root, icon, label)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // The activity is started before dismiss() is called, with the fragment's context used
        // both to build the intent and to start it.
        binding?.label?.setOnClickListener {
            AppCompat.startActivity(context, GirlGardenActivity.newIntent(context))
            dismiss()
        }
        binding?.icon?.setOnClickListener { dismiss() }
    }

    override fun initWindow() {
        super.initWindow()
        // Only the width is changed here; unlike the call dialogs, no cancel flags are set.
        dialog?.window?.attributes?.width = width(context, 96f)
    }

    companion object {
        /**
         * Nothing happens for a null manager; otherwise each call shows a new dialog under the tag
         * "new_post".
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager ?: return
            DialogNewPostFragment().showNowOnly(fragmentManager,"new_post")
        }
    }

}
