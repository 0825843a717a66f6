/*
 * Lets a user withdraw diamonds from the balance carried in an AnchorIncome intent extra.
 * initBindingView must run before initView, because it builds the binding by hand and reads the
 * extra that initView then displays. A confirm tap checks the typed amount against minDiamond and
 * opens WithdrawDialogFragment. Confirming in that dialog posts the request and closes the screen
 * on success. Account changes made in WithdrawAccountActivity come back through editAccount, which
 * updates both anchorIncome and the shown account.
 */
package com.selvavo.app.ui.wo.withdraw

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.common.utils.StringUtil
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.AnchorIncome
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.getContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.databinding.ActivityWithdrawBinding

class WithdrawActivity : BaseAppActivity() {

    companion object {
        /**
         * The extra key here must match the one read in initBindingView, or anchorIncome stays
         * null.
         */
        fun newIntent(context: Context?, anchorIncome: AnchorIncome?): Intent {
            return Intent(context, WithdrawActivity::class.java)
                .putExtra("intent_data_key", anchorIncome)
        }
    }

    private var binding: ActivityWithdrawBinding? = null
    private var anchorIncome: AnchorIncome? = null
    /**
     * Lowest amount isConfirmInfo accepts, also shown in the rule text. For example, 19999 is
     * rejected and 20000 passes.
     */
    private val minDiamond: Int = 20000

    /**
     * Registered as a field initialiser so the launcher exists before the activity starts. Both
     * the account label and the dialog's account action launch through it.
     */
    private val editAccount = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val account = result.data?.getStringExtra("result_intent_data")
        // A missing or empty result, as when the user backs out, keeps the current account.
        if (!account.isNullOrEmpty()) {
            anchorIncome?.withdraw_account = account
            binding?.tvAccount?.text = anchorIncome?.withdraw_account
        }
    }

    override fun initBindingView() {
        val root = layoutInflater.inflate(R.layout.activity_withdraw, null, false)

        // Throws like generated view binding code when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val etDiamond = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.et_diamond)
            ?: missingView(R.id.et_diamond)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val tvAccount = ViewBindings.findChildViewById<TextView>(root, R.id.tv_account)
            ?: missingView(R.id.tv_account)
        val tvConfirm = ViewBindings.findChildViewById<TextView>(root, R.id.tv_confirm)
            ?: missingView(R.id.tv_confirm)
        val tvDiamond = ViewBindings.findChildViewById<TextView>(root, R.id.tv_diamond)
            ?: missingView(R.id.tv_diamond)
        val tvMoney = ViewBindings.findChildViewById<TextView>(root, R.id.tv_money)
            ?: missingView(R.id.tv_money)
        val tvWithdrawAll = ViewBindings.findChildViewById<TextView>(root, R.id.tv_withdraw_all)
            ?: missingView(R.id.tv_withdraw_all)
        val tvWithdrawRule = ViewBindings.findChildViewById<TextView>(root, R.id.tv_withdraw_rule)
            ?: missingView(R.id.tv_withdraw_rule)

        // Assumes the layout root is a ConstraintLayout; any other root fails here with a
        // ClassCastException.
        val layout = root as ConstraintLayout
        binding = ActivityWithdrawBinding(
            layout,
            etDiamond,
            toolbar,
            tvAccount,
            tvConfirm,
            tvDiamond,
            tvMoney,
            tvWithdrawAll,
            tvWithdrawRule,
        )
        setContentView(layout)
        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)

        // Read after the binding is built, so the listeners and initView see the same object that
        // editAccount later updates.
        anchorIncome = intent.getParcelableExtra("intent_data_key")
    }

    override fun initListener() {
        binding?.tvAccount?.setOnClickListener {
            editAccount.launch(WithdrawAccountActivity.newIntent(activity, anchorIncome))
        }
        // Copies the whole wallet balance into the amount field and calls moveGB2End on it;
        // nothing happens when anchorIncome is null.
        binding?.tvWithdrawAll.setOnTapListener {
            anchorIncome?.let {
                binding?.etDiamond?.setText(it.wallet.toString())
                binding?.etDiamond.moveGB2End()
            }
        }

        binding?.tvConfirm.setOnTapListener {
            isConfirmInfo { diamond -> showWithdrawDialog(diamond) }
        }
    }

    override fun initView() {
        binding?.tvMoney?.setText(anchorIncome?.walletMoney)
        binding?.tvDiamond?.setText(anchorIncome?.wallet.toString())
        binding?.tvAccount?.setText(anchorIncome?.withdraw_account)

        val list = ArrayList<StringUtil.TextString>()
        list.add(
            StringUtil.TextString(
                getString(R.string.withdrawal_amount_rule),
                "#B5B5B5"
            )
        )
        // The spaces keep the number apart from the neighbouring rule pieces, each of which
        // carries its own colour.
        list.add(StringUtil.TextString(" $minDiamond ", "#0D0D0D"))
        list.add(StringUtil.TextString(getString(R.string.diamonds), "#0D0D0D"))

        binding?.tvWithdrawRule?.text = StringUtil.getString2Value(this, list)
    }


    /**
     * Calls bloc only with a parsed amount of at least minDiamond. Empty or smaller input shows
     * the same hint toast. Text that toInt cannot parse, such as "abc" or a number past Int range,
     * throws and is only printed, so the tap does nothing.
     */
    private fun isConfirmInfo(bloc: (diamond: Int) -> Unit) {
        try {
            val content = binding?.etDiamond.getContent()
            if (content.isNullOrEmpty()) {
                showToast(getString(R.string.withdraw_less_than_hint, "$minDiamond"))
                return
            }

            val int = content.toInt()
            if (int < minDiamond) {
                showToast(getString(R.string.withdraw_less_than_hint, "$minDiamond"))
                return
            }
            bloc(int)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog's confirm posts the already validated amount, and its account action reuses
     * editAccount so the edited account lands back on this screen.
     */
    private fun showWithdrawDialog(diamond: Int) {
        val account = anchorIncome?.withdraw_account
        WithdrawDialogFragment.show(
            supportFragmentManager,
            account,
            diamond,
            View.OnClickListener { postWithdraw(diamond) },
            View.OnClickListener {
                editAccount.launch(WithdrawAccountActivity.newIntent(activity, anchorIncome))
            }
        )
    }

    /**
     * Runs on the main dispatcher. A null or unsuccessful response leaves the screen open with no
     * message from this code, while success shows a toast and finishes.
     */
    private fun postWithdraw(diamond: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            val apiResponse = ApiEngine.request(activity) {
                getWithdraw(diamond)
            }
            if (apiResponse != null && apiResponse.isSuccess()) {
                showToast(R.string.api_withdraw_success)
                finish()
            }
        }
    }
}
