/*
 * Shows the User's coin and diamond balances in two tappable panels, each of which opens the
 * anchor wallet web page. initView inflates and checks the layout, stores the binding and fills
 * both amounts through updateUi. initListener wires both panels to startH5Wallet, and the two
 * panels differ only in the type they pass. The amounts are read from User each time updateUi
 * runs, so callers refresh the view by calling it again after the balances change.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ItemDualPanelBinding
import com.common.base.common.lang.LangCompat
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiUrl
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.web.WebViewActivity

class AnchorBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    // Inflates the layout and binds its child views; a missing view is reported by its resource name.
    override fun initView(attrs: AttributeSet?) {
        // Inflating against this with attachToRoot false gives the root layout params from this
        // parent, and the explicit addView then attaches it once.
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_balance, this, false)
        addView(view)
        // id always holds the view being checked, so the exception below names the first view that
        // is absent.
        var id = R.id.bt_coin
        val btCoin = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bt_coin)
        if (btCoin != null) {
            id = R.id.bt_diamond
            val btDiamond = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bt_diamond)
            if (btDiamond != null) {
                id = R.id.iv_coin
                // Both icons must be present in the layout, but they are not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_coin) != null) {
                    id = R.id.iv_diamond
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_diamond) != null) {
                        id = R.id.tv_coin
                        val tvCoin = ViewBindings.findChildViewById<TextView>(view, R.id.tv_coin)
                        if (tvCoin != null) {
                            id = R.id.tv_diamond
                            val tvDiamond = ViewBindings.findChildViewById<TextView>(view, R.id.tv_diamond)
                            if (tvDiamond != null) {
                                // The cast requires the layout root to be a LinearLayout; any
                                // other root type throws ClassCastException here.
                                binding = ItemDualPanelBinding(view as LinearLayout, btCoin, btDiamond, tvCoin, tvDiamond)
                                updateUi()
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private var binding: ItemDualPanelBinding? = null

    override fun initListener() {
        binding?.btCoin.setOnTapListener {
            startH5Wallet()
        }
        binding?.btDiamond.setOnTapListener {
            startH5Wallet(2)
        }
    }

    /**
     * Formats the current User balances with formatDouble; while binding is null the safe calls
     * skip both assignments.
     */
    fun updateUi() {
        binding?.tvCoin?.text = User.coin.formatDouble()
        binding?.tvDiamond?.text = User.diamond.formatDouble()
    }

    /**
     * The coin panel uses the default type 1 and the diamond panel passes 2. The URL template is
     * filled with the token, the LangCompat language and this type, in that order.
     */
    private fun startH5Wallet(type: Int = 1) {
        AppCompat.startActivity(
            context, WebViewActivity.newIntent(
                context,
                WebViewActivity.WebData(
                    "",
                    ApiUrl.ANCHOR_WALLET.format(User.token, LangCompat.lang, type)
                ), true))
    }
}
