/*
 * Shows two rate figures from an AnchorWork, average call duration and connect rate: initView
 * inflates view_user_rate, adds it as a child and binds both required text views, and setData
 * copies the values in.
 */
package com.selvavo.app.ui.home.widget

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.databinding.SplitTextBinding

import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorWork
import com.umanch.andzdq.R

class UserRateView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: SplitTextBinding? = null

    override fun initView(attrs: android.util.AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_rate, this, false)
        addView(view)
        // Tracks the child being looked up so a missing one can be reported by name
        var id = R.id.tv_call_duration
        val callDuration = ViewBindings.findChildViewById<TextView>(view, R.id.tv_call_duration)
        if (callDuration != null) {
            id = R.id.tv_connect_rate
            val connectRate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_connect_rate)
            if (connectRate != null) {
                // The inflated root must be a LinearLayout, or this cast throws before the binding
                // is set.
                binding = SplitTextBinding(view as LinearLayout, callDuration, connectRate)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setData(data: AnchorWork?) {
        // Assigned as is, with no formatting; null data leaves the text empty.
        binding?.leftText?.text = data?.avg_call_duration
        // The rate gets a percent sign appended, so a value of 42 shows as 42%.
        binding?.rightText?.text = "${data?.connect_rate}%"
    }
}
