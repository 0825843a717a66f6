/*
 * Wraps an SMS code input inside a form step. initView inflates the layout, checks it and keeps
 * only the input in the binding. setData sends team_no into the input, while getCode,
 * isConfirmInfo and closeInput delegate back to it. initListener passes both the typing and
 * completion events to a single callback that carries no arguments.
 */
package com.selvavo.app.ui.apply.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.SmsInputBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorApply
import com.umanch.andzdq.R
import com.selvavo.app.ui.login.widget.SmsInputView

class ApplyStepOneView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet?=null, defStyleAttr: Int=0):
    BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: SmsInputBinding? = null

    /**
     * Fires on every keystroke and on completion without passing the code, so callers must read
     * getCode themselves.
     */
    var onInputCallback:(()->Unit) ?= null

    fun isConfirmInfo(): Boolean{
        // Returns false while the binding is null.
        return binding?.smsInput?.isConfirmInfo == true
    }

    fun setData(data: AnchorApply?){
        binding?.smsInput?.setCodeData(data?.team_no)
    }

    fun getCode():String?{
        return binding?.smsInput?.getSmsCode()
    }

    fun closeInput(){
        binding?.smsInput?.closeInput()
    }

    override fun initView(attrs: AttributeSet?) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_apply_step_one, this, false)
        addView(view)
        // Tracks the view currently being looked up, so a missing one can be reported by name
        var missingId = R.id.inputCodeView
        val smsInput = ViewBindings.findChildViewById<SmsInputView>(view, R.id.inputCodeView)
        if (smsInput != null) {
            missingId = R.id.iv_step
            // iv_step, tv_note and tv_step are only checked for presence and are not stored.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_step) != null) {
                missingId = R.id.tv_note
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_note) != null) {
                    missingId = R.id.tv_step
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step) != null) {
                        binding = SmsInputBinding(view as ConstraintLayout, smsInput)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // Replaces any listener already set on the input; if the binding is null, no listener is
        // registered.
        binding?.smsInput?.onInputListener = object :SmsInputView.OnInputListener{
            override fun input() {
                onInputCallback?.invoke()
            }

            // The completed code is dropped here and is available only through getCode.
            override fun onSuccess(code: String) {
                onInputCallback?.invoke()
            }
        }
    }
}
