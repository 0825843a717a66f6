/*
 * A bottom-anchored dialog with a text field and a send icon that passes the entered text to a
 * caller's callback. show attaches the dialog and then sets onStringOverCallback. Sending by the
 * icon tap or the keyboard's send action goes through saveMessage, which passes on non-empty text,
 * closes the keyboard and dismisses. Touches on the root or the window hide the keyboard, and a
 * keyboard_closed event dismisses the dialog, so closing the keyboard also closes the input.
 */
package com.selvavo.app.ui.live.stickers

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import app.databinding.EditTextImageBinding

class InputTextDialogFragment : BaseAppDialogFragment() {
    companion object {

        /**
         * Does nothing when fragmentManager is null; the callback is assigned after showNowOnly
         * and is only read when text is sent.
         */
        fun show(
            fragmentManager: FragmentManager?,
            bloc: ((String) -> Unit)
        ) {
            fragmentManager?.run {
                val dialog = InputTextDialogFragment()
                dialog.showNowOnly(
                    this,
                    "input_text_dialog"
                )
                dialog.onStringOverCallback = bloc
            }
        }
    }

    private var binding: EditTextImageBinding? = null

    var onStringOverCallback: ((String) -> Unit)? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val rootView = inflater.inflate(R.layout.dialog_input_text, container, false)
        // missingId is advanced before each lookup so the exception names the first view that is
        // absent.
        var missingId = R.id.et_input_content
        val inputEdit = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.et_input_content)
        if (inputEdit != null) {
            missingId = R.id.iv_input_send
            val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_input_send)
            if (imageView != null) {
                val rootLayout = rootView as LinearLayout
                binding = EditTextImageBinding(rootLayout, inputEdit, imageView)
                return rootLayout
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    private fun hideSoftKeyboard() {
        binding?.inputEdit.closeInput()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initDecorViewListener() {
        // Both touch listeners return false, leaving the touch unconsumed so normal handling
        // continues after the keyboard is hidden.
        binding?.rootLayout?.setOnTouchListener { _, _ ->
            hideSoftKeyboard()
            false
        }
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            hideSoftKeyboard()
            false
        }
    }

    private fun saveMessage() {
        val text = binding?.inputEdit.getContent()
        // Null or empty content is ignored, and the dialog stays open with the keyboard up.
        if (text != null && text.isNotEmpty()) {
            onStringOverCallback?.invoke(text)
            hideSoftKeyboard()
            dismiss()
        }
    }

    override fun initListener() {
        initDecorViewListener()
        binding?.imageView?.setOnTapListener {
            saveMessage()
        }
        // Returning false after a send leaves the action to the default editor handling as well.
        binding?.inputEdit?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                saveMessage()
            }
            false
        }
        binding?.inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so whitespace alone shows the off icon; only the icon
                // changes, and sending still depends on getContent.
                val newString = s.toString().trim()
                binding?.imageView?.setImageResource(
                    if (newString.isEmpty()) R.drawable.ic_text_off_icon
                    else R.drawable.ic_text_on_icon
                )
            }

        })
    }

    override fun initWindow() {
        super.initWindow()
        // Full screen width, pinned to the bottom, with the background behind it left undimmed.
        dialog?.window?.attributes?.apply {
            width = context.width()
            gravity = Gravity.BOTTOM
            dimAmount = 0f
        }
        // Requests the keyboard and focuses the field so typing can start as soon as the dialog
        // appears.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding?.inputEdit?.requestFocus()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "keyboard_closed") {
            dismiss()
        }
    }

}
