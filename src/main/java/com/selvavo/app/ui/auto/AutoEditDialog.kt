/*
 * Shows a bottom dialog where the user types a short text and uploads it. show() stores a success
 * callback on a new instance before showing it. createView binds the layout's views by hand.
 * Typing updates a character counter and enables the upload toggle once the text is long enough.
 * Tapping the toggle posts the text through AutoApiCompat with action code 1. On success the
 * dialog runs the callback and dismisses itself; on failure it hides the progress bar so the user
 * can retry.
 */
package com.selvavo.app.ui.auto

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.setOnTapListener
import app.databinding.SearchInputBinding

class AutoEditDialog : BaseDialogFragment() {

    companion object {
        /**
         * A null manager means nothing is shown and the callback is dropped. The callback is
         * assigned before showing so it is in place when an upload finishes.
         */
        fun show(fragmentManager: FragmentManager?, bloc: () -> Unit) {
            if (fragmentManager == null) return
            val fragment = AutoEditDialog()
            fragment.onUploadSuccessCallback = bloc
            fragment.showNowOnly(fragmentManager, "auto_edit")
        }
    }

    private var binding: SearchInputBinding? = null
    private var onUploadSuccessCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_Black)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_auto_edit, container, false)
        // id always holds the view being looked up. If, for example, the input is found but
        // iv_close is missing, the exception names iv_close.
        var id = R.id.et_input
        val input = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_input)
        if (input != null) {
            id = R.id.iv_close
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (icon != null) {
                id = io.rong.imkit.R.id.ll_content
                val content = ViewBindings.findChildViewById<LinearLayout>(view, io.rong.imkit.R.id.ll_content)
                if (content != null) {
                    id = io.rong.imkit.R.id.progressBar
                    val progress = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
                    if (progress != null) {
                        id = R.id.tv_input_count
                        val hint = ViewBindings.findChildViewById<TextView>(view, R.id.tv_input_count)
                        if (hint != null) {
                            id = R.id.tv_upload
                            val checkbox = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_upload)
                            if (checkbox != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws.
                                val rootLayout = view as ConstraintLayout
                                binding = SearchInputBinding(rootLayout, input, icon, content, progress, hint, checkbox)
                                return rootLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.rootLayout?.setOnClickListener { dismiss() }
        // The empty listener consumes taps on the content area, so they don't fall through to the
        // root's dismiss handler.
        binding?.container?.setOnClickListener {}
        binding?.icon?.setOnClickListener { dismiss() }
        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, so the counter shows "0/140".
                val len = s?.toString()?.length ?: 0
                binding?.hint?.text = "$len/140"
                // Upload is allowed from 3 characters on
                binding?.checkbox?.isEnabled = len >= 3
                // The checked state mirrors the enabled state. With 2 characters the toggle is
                // disabled and unchecked; at 3 both become true.
                binding?.checkbox?.isChecked = len >= 3
            }
        })
        // The upload reads whatever text is in the input at the moment of the tap.
        binding?.checkbox.setOnTapListener { uploadMessage() }
    }

    override fun initView() {
        // The text watcher only fires on changes, so the toggle is reset here to match the
        // initially empty input.
        binding?.checkbox?.isChecked = false
        binding?.checkbox?.isEnabled = false
        // The keyboard opening is posted with a 100 ms delay rather than called directly, so it
        // runs after the current setup pass completes.
        binding?.input?.postDelayed({ binding?.input.openInput() }, 100)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window.openWindowInsets()
    }

    private fun uploadMessage() {
        // The progress bar is hidden again only on failure. On success the whole dialog is
        // dismissed instead.
        binding?.progress?.visibility = View.VISIBLE
        // No context is passed, so a failure also shows the server message as an app-level toast
        // inside AutoApiCompat.
        AutoApiCompat.postAutoMessage(action = 1, message = binding?.input.getContent()) { success ->
            if (success) {
                // The callback runs before dismiss, while the fragment is still attached.
                onUploadSuccessCallback?.invoke()
                dismiss()
            } else {
                binding?.progress?.visibility = View.GONE
            }
        }
    }
}
