/*
 * Shows the details of one coin transfer, either sent or received, from values that newIntent
 * packs into the Intent. initBindingView inflates the layout and builds TransferDetailsBinding.
 * initView fills in the amount, time and labels from the extras, and initListener hooks up the
 * wallet link that opens the coin record screen. Every view access goes through the nullable
 * binding, so calls made while it is unset do nothing.
 */
package com.selvavo.app.im.ui.transfer

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.common.base.common.utils.TimeUtils
import com.ixteren.wang.common.compat.AppCompat
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.wallet.coin.CoinRecordActivity

import app.databinding.TransferDetailsBinding

class TransferDetailsActivity : BaseCompatActivity() {

    /**
     * Stays null until every required view has been found in initBindingView; a failed lookup
     * throws rather than leaving it half set.
     */
    private var binding: TransferDetailsBinding? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_transfer_details, null, false)
        // Holds the id currently being looked up, so the exception below names the first view that
        // was missing.
        var missingId = R.id.iv_hook
        run {
            // iv_hook and ll_coin_view are only required to exist
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_hook) ?: return@run
            missingId = R.id.ll_coin_view
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_coin_view) ?: return@run
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar) ?: return@run
            missingId = R.id.tv_coin
            val coin = ViewBindings.findChildViewById<TextView>(view, R.id.tv_coin) ?: return@run
            missingId = R.id.tv_hint
            val hint = ViewBindings.findChildViewById<TextView>(view, R.id.tv_hint) ?: return@run
            missingId = R.id.tv_time
            val time = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time) ?: return@run
            missingId = R.id.tv_time_msg
            val timeMsg = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_msg) ?: return@run
            missingId = R.id.tv_wallet
            val wallet = ViewBindings.findChildViewById<TextView>(view, R.id.tv_wallet) ?: return@run
            // The binding is built on a ConstraintLayout, so the layout root must be one.
            val layout = view as ConstraintLayout
            binding = TransferDetailsBinding(layout, toolbar, coin, hint, time, timeMsg, wallet)
            setContentView(layout)
            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
            // Returning here skips the throw, which is reached only when a lookup above exits the
            // run block early.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.wallet.setOnTapListener(bloc = ::openCoinRecord)
    }

    override fun initView() {
        // These keys must match the ones newIntent writes; absent extras fall back to null, 0.0, 0
        // and false.
        val friendId = intent.getStringExtra("intent_data_key")
        val amount = intent.getDoubleExtra("intent_data_key_two", 0.0)
        val received = intent.getLongExtra("intent_data_key_three", 0)
        val isSend = intent.getBooleanExtra("intent_data_key_four", false)

        binding?.coin?.text = amount.formatDouble(0)
        // The time extra is taken as seconds and scaled to milliseconds before formatting, e.g. 60
        // becomes 60000.
        binding?.time?.text = TimeUtils.formatLong2String(received * 1000, TimeUtils.YYYY_MM_DD_HH_MM_SS)

        if (isSend) {
            // The hint is set inside the callback, so it changes only once the nickname lookup
            // answers.
            ImCompat.loadUserInfoLocalOrNet(friendId) { nickname, _ ->
                showSendHint(nickname)
            }
            binding?.timeMsg?.setText(R.string.give_away_time)
            // Only received transfers show the wallet link; on sent ones it is removed from the
            // layout.
            binding?.wallet?.visibility = View.GONE
        } else {
            binding?.hint?.setText(R.string.give_away_received_hint)
            binding?.timeMsg?.setText(R.string.received_time)
            binding?.wallet?.visibility = View.VISIBLE
        }
    }

    private fun showSendHint(nickname: String?) {
        binding?.hint?.text = "$nickname ${getString(R.string.give_away_send_hint)}"
    }

    private fun openCoinRecord() {
        AppCompat.startActivity(this, CoinRecordActivity.newIntent(this))
    }

    companion object {
        fun newIntent(
            context: Context?,
            targetId: String?,
            amount: Double?,
            time: Long,
            isSend: Boolean = false
        ): Intent {
            return Intent(context, TransferDetailsActivity::class.java)
                .putExtra("intent_data_key", targetId)
                .putExtra("intent_data_key_two", amount)
                .putExtra("intent_data_key_three", time)
                .putExtra("intent_data_key_four", isSend)
        }
    }
}
