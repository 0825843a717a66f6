/*
 * The diamond page of the wallet. It shows the diamond balance, a diamond-to-coin exchange rate
 * loaded through WalletCompat, and actions for withdrawing, exchanging diamonds for coins and
 * opening a conversation. The view check covers eight views, but the binding keeps only six,
 * because the two containers matter only as a layout sanity check. The diamond balance is
 * refreshed from User in two places: in onResume, which covers returning from
 * DiamondExchangeActivity, and in the withdraw dialog's callback, which covers a withdrawal made
 * without leaving the page. The rate views are filled whenever the config load calls back.
 */
package com.selvavo.app.ui.five.wallet

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentWalletDiamondBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.network.user.User
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.response.WalletConfig
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.five.wallet.compat.WalletCompat
import com.selvavo.app.ui.five.wallet.diamond.DiamondExchangeActivity
import com.selvavo.app.ui.home.dialog.AnchorWithdrawDialogFragment
import com.selvavo.app.ui.widget.MoneyView

class WalletDiamondFragment : BaseAppFragment() {

    private var binding: FragmentWalletDiamondBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_wallet_diamond, container, false)
        // Each required view is checked in turn; the id of the first missing one is reported.
        var id = R.id.cl_diamond_view
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_diamond_view) != null) {
            id = R.id.cv_exchange_view
            if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_exchange_view) != null) {
                id = R.id.moneyViewCoin
                val moneyViewCoin: MoneyView? = ViewBindings.findChildViewById(view, R.id.moneyViewCoin)
                if (moneyViewCoin != null) {
                    id = R.id.moneyViewDiamond
                    val moneyViewDiamond: MoneyView? = ViewBindings.findChildViewById(view, R.id.moneyViewDiamond)
                    if (moneyViewDiamond != null) {
                        id = R.id.tv_customer
                        val tvCustomer: TextView? = ViewBindings.findChildViewById(view, R.id.tv_customer)
                        if (tvCustomer != null) {
                            id = R.id.tv_diamond
                            val tvDiamond: TextView? = ViewBindings.findChildViewById(view, R.id.tv_diamond)
                            if (tvDiamond != null) {
                                id = R.id.tv_exchange_coin
                                val tvExchangeCoin: TextView? =
                                    ViewBindings.findChildViewById(view, R.id.tv_exchange_coin)
                                if (tvExchangeCoin != null) {
                                    id = R.id.tv_withdraw
                                    val tvWithdraw: TextView? = ViewBindings.findChildViewById(view, R.id.tv_withdraw)
                                    if (tvWithdraw != null) {
                                        val root = view as ConstraintLayout
                                        // The binding is built only after every lookup succeeded,
                                        // so all of its view fields are non-null.
                                        binding = FragmentWalletDiamondBinding(
                                            root, moneyViewCoin, moneyViewDiamond, tvCustomer, tvDiamond,
                                            tvExchangeCoin, tvWithdraw
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        binding?.tvCustomer?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun initListener() {
        binding?.tvWithdraw.setOnTapListener(bloc = ::openWithdrawDialog)
        binding?.tvExchangeCoin.setOnTapListener(bloc = ::openDiamondExchange)
        binding?.tvCustomer.setOnTapListener(bloc = ::openConversation)
    }

    override fun initViewModel() {
        // The load hands its result to updateExchangeViews. Any thread or lifecycle handling is up
        // to WalletCompat.
        WalletCompat.loadConfig(::updateExchangeViews)
    }

    private fun updateExchangeViews(walletConfig: WalletConfig?) {
        // If the config or its exchange is null, the diamond view receives null. The coin line
        // then reads "=null", because Kotlin string concatenation renders null that way.
        this.binding?.moneyViewDiamond?.setText(walletConfig?.exchange?.let { it.money.formatDouble(0) })
        // Both amounts go through formatDouble(0). The "=" prefix makes the pair read as diamond
        // amount = coin amount.
        this.binding?.moneyViewCoin?.setText("=" + walletConfig?.exchange?.let { it.wallet.formatDouble(0) })
    }

    private fun openWithdrawDialog() {
        // The lambda is the dialog's callback. When it runs, it re-reads the diamond balance from
        // User so the page reflects the withdrawal without waiting for onResume.
        AnchorWithdrawDialogFragment.show(childFragmentManager) {
            binding?.tvDiamond?.text = User.getDiamond().formatDouble()
        }
    }

    private fun openDiamondExchange() {
        AppCompat.startActivity(requireActivity(), DiamondExchangeActivity.newIntent(requireActivity()))
    }

    private fun openConversation() {
        // This uses the same fixed conversation target "1" as WalletCoinFragment.
        ImCompat.startConversationActivity(requireActivity(), "1")
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, so the diamond text is filled without a separate
        // call in initView.
        binding?.tvDiamond?.text = User.getDiamond().formatDouble()
    }
}
