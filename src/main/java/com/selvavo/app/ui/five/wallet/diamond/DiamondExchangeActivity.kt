/*
 * Lets the user convert diamond balance into coins. `initBindingView` builds the nullable
 * `binding` by hand and sets it as the content view, and every other method reads views through
 * `binding?.`, so they do nothing while it is null. `initView` fills the balance and any cached
 * `WalletConfig`, and `initViewModel` refreshes that config through the same `updateUi`. Each edit
 * of the diamond field updates the coin preview and the confirm colour. Confirming posts the
 * exchange, stores the returned balances on `User` and closes the screen.
 */
package com.selvavo.app.ui.five.wallet.diamond

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityDiamondExchangeBinding
import com.common.base.network.user.User
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.common.utils.StringUtil
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.WalletConfig
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.wallet.compat.WalletCompat
import com.selvavo.app.ui.five.wallet.compat.isConfirmExchange
import com.selvavo.app.ui.five.wallet.compat.toCoin
import com.selvavo.app.ui.widget.MoneyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiamondExchangeActivity : BaseCompatActivity() {

    companion object {
        fun newIntent(context: Context?): Intent = Intent(context, DiamondExchangeActivity::class.java)
    }
    /**
     * Stays null until every required child view is found in `initBindingView`.
     */
    private var binding: ActivityDiamondExchangeBinding? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_diamond_exchange, null, false)
        // Look up every required child view; the first missing one is reported by its id
        var id = R.id.appBarLayout
        run {
            ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@run
            id = R.id.cv_confirm
            val cvConfirm = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.cv_exchange_view
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.et_diamond
            val etDiamond = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.ll_ratio_view
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.moneyViewCoin
            val moneyViewCoin = ViewBindings.findChildViewById<MoneyView>(view, id) ?: return@run
            id = R.id.moneyViewDiamond
            val moneyViewDiamond = ViewBindings.findChildViewById<MoneyView>(view, id) ?: return@run
            // The toolbar id comes from a different module's `R` class than the other ids.
            id = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = R.id.tv_all
            val tvAll = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_coin
            val tvCoin = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_coin_hint
            val tvCoinHint = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_diamond_balance
            val tvDiamondBalance = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            val layout = view as ConstraintLayout
            binding = ActivityDiamondExchangeBinding(
                layout, cvConfirm, etDiamond, moneyViewCoin, moneyViewDiamond,
                toolbar, tvAll, tvCoin, tvCoinHint, tvDiamondBalance
            )
            setContentView(layout)
            bindToolbar(binding?.toolbar, R.drawable.back_white_icon)
            // Returning here skips the throw that follows the `run` block, which is reached only
            // through a `return@run`.
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // Shows the balance as label, colon, then the formatted `User.diamond`.
        binding?.tvDiamondBalance?.let { tv ->
            tv.text = "${getString(R.string.balance)}:${User.diamond.formatDouble()}"
        }
        // Fills the rates straight away from a cached config, if there is one, before `loadConfig`
        // delivers.
        WalletCompat.walletConfig?.let { updateUi(it) }
    }

    override fun initViewModel() {
        WalletCompat.loadConfig { updateUi(it) }
    }

    override fun initListener() {
        binding?.tvAll.setOnTapListener {
            // `toInt` drops the fraction, so a balance of 12.7 fills in "12".
            binding?.etDiamond?.setText(User.diamond.toInt().toString())
            binding?.etDiamond.moveGB2End()
            binding?.etDiamond.openInput()
        }
        binding?.etDiamond?.let { etDiamond ->
            etDiamond.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Recomputed from the full text on every edit, so the preview always matches
                    // the field.
                    binding?.tvCoin?.text = s?.toString().toCoin()
                    // Only recolours the button, and it can still be tapped while grey.
                    updateConfirm(binding?.etDiamond?.getContent().isConfirmExchange())
                }
            })
        }
        binding?.cvConfirm.setOnTapListener {
            // The check is repeated at tap time because the grey colour alone does not block taps.
            if (binding?.etDiamond?.getContent().isConfirmExchange()) {
                postExchangeCoin()
            }
        }
        // Tapping empty space on the root layout hides the keyboard.
        binding?.root?.setOnClickListener { binding?.etDiamond.closeInput() }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUi(data: WalletConfig?) {
        binding?.moneyViewDiamond?.setText(data?.exchange?.money?.formatDouble(0))
        // The "=" prefix makes the two money views read as a rate, diamond amount equals coin
        // amount.
        binding?.moneyViewCoin?.setText("=${data?.exchange?.wallet?.formatDouble(0)}")
        val list = ArrayList<StringUtil.TextString>().apply {
            add(StringUtil.TextString(getString(R.string.exchange_at_least), "#7D7C7F"))
            // The spaces around the minimum keep it apart from the grey and orange text on either
            // side.
            add(StringUtil.TextString(" ${data?.exchange?.min?.formatDouble(0)} ", "#FF9900"))
            add(StringUtil.TextString(getString(R.string.coins), "#FF9900"))
        }
        binding?.tvCoinHint?.text = StringUtil.getString2Value(this@DiamondExchangeActivity, list)
    }

    /**
     * Green when the entered amount passes `isConfirmExchange`, grey otherwise. With no argument
     * it is grey.
     */
    private fun updateConfirm(isConfirm: Boolean = false) {
        binding?.cvConfirm?.setCardBackgroundColor(
            ContextCompat.getColor(
                this@DiamondExchangeActivity,
                if (isConfirm) R.color.green_00c992 else R.color.gray_D6D6D6
            )
        )
    }

    private fun postExchangeCoin() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                it.postExchangeCoin(
                    binding?.etDiamond?.getContent()?.toDouble()
                )
            }
            // On a null or failed response nothing is changed here, and the screen stays open.
            if (response != null && response.isSuccess()) {
                val data = response.data
                // A missing field sets that balance to 0.0 rather than keeping the old value.
                User.coin = data?.wallet_amount ?: 0.0
                User.diamond = data?.money_amount ?: 0.0
                showToast(R.string.api_success)
                finish()
            }
        }
    }
}
