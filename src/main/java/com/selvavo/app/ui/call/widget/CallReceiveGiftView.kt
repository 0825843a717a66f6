/*
 * Shows a money amount in a small inflated layout. initView checks that the layout holds a
 * MoneyView and throws, naming the missing id, if it does not. setData forwards a Double to that
 * view. hide() is overridden so that the view turns invisible rather than being removed.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings

import app.databinding.MoneyLinearBinding

import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.ui.widget.MoneyView

class CallReceiveGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: MoneyLinearBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_call_receive_gift, this, false)
        addView(view)
        val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
        if (moneyView == null) {
            val resourceName = view.resources.getResourceName(R.id.moneyView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Without this binding, setData has no view to write to.
        binding = MoneyLinearBinding(view as LinearLayout, moneyView)
    }

    /**
     * INVISIBLE keeps the view's space in the parent, so the surrounding layout does not shift
     * when it is hidden.
     */
    override fun hide() {
        visibility = INVISIBLE
    }

    /**
     * Does nothing if initView has not set the binding.
     */
    public fun setData(wallet: Double) {
       binding?.moneyView?.setText(wallet)
    }

}
