/*
 * Shows a wallet amount through a MoneyView in an inflated layout. initView checks that the
 * MoneyView exists, builds the binding and then hides the view. Callers must show it themselves,
 * and they can update the amount at any time through setData.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings

import app.databinding.MoneyBinding2

import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.ui.widget.MoneyView

class CallTargetWalletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: MoneyBinding2? = null


    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_call_target_wallet, this, false)
        addView(view)
        val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
        if (moneyView == null) {
            val resourceName = view.resources.getResourceName(R.id.moneyView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = MoneyBinding2(view as LinearLayout, moneyView)
        // Starts hidden, so the wallet only appears after a caller shows it.
        hide()
    }

    /**
     * Writes into the bound MoneyView; before initView has set the binding, the amount is ignored.
     */
    public fun setData(wallet: Double) {
       binding?.moneyView?.setText(wallet)
    }

}
