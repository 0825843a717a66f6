/*
 * The coin page of the wallet. It builds its views by hand with an ordered presence check and
 * shows the user's coin balance. The question icon opens a coin explanation screen, and the
 * underlined customer text opens a conversation. The balance is read from User in onResume, so it
 * is current every time the page comes back into view, for example after returning from another
 * screen.
 */
package com.selvavo.app.ui.five.wallet

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentWalletCoinBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.five.wallet.coin.CoinExplainActivity

class WalletCoinFragment : BaseAppFragment() {

    private var binding: FragmentWalletCoinBinding? = null

    /**
     * Returns the ConstraintLayout root once all three views are found. Otherwise it throws a
     * NullPointerException naming the first missing view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_wallet_coin, container, false)
        // Each required view is checked in turn; the id of the first missing one is reported.
        var id = R.id.iv_question
        val ivQuestion: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_question)
        if (ivQuestion != null) {
            id = R.id.tv_coin
            val tvCoin: TextView? = ViewBindings.findChildViewById(view, R.id.tv_coin)
            if (tvCoin != null) {
                id = R.id.tv_customer
                val tvCustomer: TextView? = ViewBindings.findChildViewById(view, R.id.tv_customer)
                if (tvCustomer != null) {
                    val root = view as ConstraintLayout
                    // The binding is assigned only when every view was found. Later calls use
                    // binding?. and simply do nothing if it is null.
                    binding = FragmentWalletCoinBinding(root, ivQuestion, tvCoin, tvCustomer)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // The flags are assigned rather than combined, so the underline flag is the only one this
        // paint holds afterwards.
        binding?.tvCustomer?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun initListener() {
        // Function references keep the tap handlers in named methods that resolve requireActivity
        // at tap time.
        binding?.ivQuestion.setOnTapListener(bloc = ::openCoinExplain)
        binding?.tvCustomer.setOnTapListener(bloc = ::openConversation)
    }

    private fun openCoinExplain() {
        AppCompat.startActivity(requireActivity(), CoinExplainActivity.newIntent(requireActivity()))
    }

    private fun openConversation() {
        // The conversation target is the fixed string "1", the same one WalletDiamondFragment
        // uses.
        ImCompat.startConversationActivity(requireActivity(), "1")
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in initView picks up balance changes made while this page
        // was not visible.
        binding?.tvCoin?.text = User.getCoin().formatDouble()
    }
}
