/*
 * Screen for sending coins to one IM user. The target user comes in as a parcelable extra, and the
 * amount is typed into etCoin. The confirm button turns green only while isConfirmTransfer accepts
 * the text, and the same check gates the request on tap. A successful transfer writes the returned
 * balances into User and closes the screen.
 */
package com.selvavo.app.im.ui.transfer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.common.utils.StringUtil
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.ImUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.wallet.coin.CoinRecordActivity
import com.selvavo.app.ui.five.wallet.compat.WalletCompat
import com.selvavo.app.ui.five.wallet.compat.isConfirmTransfer
import app.databinding.ActivityTransferBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransferActivity : BaseCompatActivity() {

    companion object {

        /**
         * The extra key must match the one read in initBindingView, or imUser stays null.
         */
        fun newIntent(context : Context?, imUser: ImUser?): Intent {
            return  Intent(context, TransferActivity::class.java)
                .putExtra("intent_data_key", imUser)
        }
    }

    private var binding : ActivityTransferBinding? = null
    private var imUser : ImUser? = null

    override fun initBindingView() {
        binding = ActivityTransferBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
        // If the extra is missing, imUser is null and updateUi shows "ID:null" with an empty
        // nickname.
        imUser = intent.getParcelableExtra("intent_data_key")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Returning false hides the keyboard without consuming the touch, so other handlers still
        // receive it.
        binding?.root?.setOnTouchListener { _, _ ->
            binding?.etCoin.closeInput()
            false
        }
        binding?.ivRecord.setOnTapListener { openCoinRecord() }
        binding?.tvAll.setOnTapListener { resetCoinInput() }
        binding?.etCoin?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the programmatic setText in resetCoinInput, so
                // the button colour always tracks the current text.
                updateConfirm(binding?.etCoin.getContent().isConfirmTransfer())
            }
        })
        binding?.cvConfirm.setOnTapListener { onConfirmClick() }
    }

    override fun initViewModel() {
        // The loaded minimum replaces the default of 100 that updateUi writes.
        WalletCompat.loadConfig { data ->
            val minCoin = data?.transfer?.min
            updateAtLeastCoin(minCoin)
        }
    }

    override fun initView() {
        updateUi()
    }

    private fun resetCoinInput(){
        // toInt truncates the balance, so 12.9 coins fill in "12". The cursor is then moved to the
        // end and the keyboard reopened.
        binding?.etCoin?.setText(User.coin.toInt().toString())
        binding?.etCoin.moveGB2End()
        binding?.etCoin.openInput()
    }

    private fun onConfirmClick(){
        if (binding?.etCoin.getContent().isConfirmTransfer()) {
            postTransfer()
        }
    }

    private fun postTransfer() {
        // If ApiEngine.request returns null, the coroutine ends without feedback. A non-success
        // response also leaves the screen open and the balances unchanged.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                postTransferCoin(imUser?.id, binding?.etCoin.getContent()?.toDouble())
            } ?: return@launch

            if (response.isSuccess()){
                val data = response.data
                // Missing fields in the response set the local balances to 0.0 rather than keeping
                // the old values.
                User.coin = data?.wallet_amount ?: 0.0
                User.diamond = data?.money_amount ?: 0.0
                showToast(R.string.api_success)
                finish()
            }
        }
    }

    private fun updateUi() {
        binding?.ivFace.loadAvatar(imUser?.avatar)
        binding?.tvNickname?.text = imUser?.nickname
        binding?.tvUserId?.text = "ID:${imUser?.user_no}"
        binding?.tvCoinBalance?.text = "${getString(R.string.balance)}:${User.coin.formatDouble()}"

        // Placeholder minimum shown until WalletCompat.loadConfig delivers the configured value.
        updateAtLeastCoin(100.0)
    }

    private fun updateAtLeastCoin(minCoin: Double?) {
        // Builds three coloured segments: a grey prompt, then the amount padded with spaces, then
        // the coin unit, both in orange.
        val troups = ArrayList<StringUtil.TextString>()
        troups.add(StringUtil.TextString(getString(R.string.give_away_at_least), "#7D7C7F"))
        troups.add(StringUtil.TextString(" ${minCoin?.formatDouble(0)} ",  "#FF9900"))
        troups.add(StringUtil.TextString(getString(R.string.coins), "#FF9900"))
        binding?.tvLeastRule?.text = StringUtil.getString2Value(this, troups)
    }

    private fun updateConfirm(isOk : Boolean = false){
        // The default false gives the grey-green disabled look.
        binding?.cvConfirm?.setCardBackgroundColor(
            ContextCompat.getColor(this, if (isOk) R.color.green_00c992 else R.color.color_C8D9D4)
        )
    }

    private fun openCoinRecord() {
        AppCompat.startActivity(this, CoinRecordActivity.newIntent(this))
    }
}
