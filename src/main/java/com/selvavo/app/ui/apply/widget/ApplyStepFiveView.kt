/*
 * Shows one text field of the apply form, filled from an AnchorApply and read back on demand.
 * initView inflates the layout and requires three child views, but the binding keeps only the
 * account field. setData does nothing while the binding is null.
 */
package com.selvavo.app.ui.apply.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorApply
import com.umanch.andzdq.R
import com.selvavo.app.helper.getContent
import app.databinding.EditTextBinding as ViewApplyStepFiveBinding
class ApplyStepFiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ViewApplyStepFiveBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_apply_step_five, this, false)
        addView(view)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.et_account
        val etAccount = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_account)
        if (etAccount != null) {
            id = R.id.iv_step
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_step) != null) {
                id = R.id.tv_step
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step) != null) {
                    // iv_step and tv_step are only checked for presence; the binding holds just
                    // the root and the account field.
                    binding = ViewApplyStepFiveBinding(view as ConstraintLayout, etAccount)
                    return
                }
            }
        }
        // id holds the first missing view, so if only the tv_step lookup fails the message names
        // tv_step.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun getWhatsApp(): String? = binding?.etAccount.getContent()

    fun setData(data: AnchorApply?) {
        // Null data or a null whatsapp value passes null to setText, which leaves the field empty.
        binding?.etAccount?.setText(data?.whatsapp)
    }

}
