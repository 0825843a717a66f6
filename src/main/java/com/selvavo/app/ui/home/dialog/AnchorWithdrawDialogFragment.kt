/*
 * Shows a withdrawal dialog in which the user enters a diamond amount, checks it against a minimum
 * and sends it to the server. Views are bound by hand in createView, and the listeners and initial
 * text are then set up on that binding. The base class's ordering of these hooks is not visible
 * here. initView shows the cached balance from User and fetches the wallet config, which can
 * replace minDiamond and fills in the rule line. A successful withdrawal writes the new balances
 * back to User, runs the caller's callback and closes the dialog.
 */
package com.selvavo.app.ui.home.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.common.utils.StringUtil
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.withdrawMin
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.width
import app.databinding.DialogAnchorWithdrawFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnchorWithdrawDialogFragment : BaseAppDialogFragment() {

    /**
     * Runs only after a successful withdrawal, just before dismiss().
     */
    private var blocWithdrawCallback: (() -> Unit)? = null

    /**
     * Starts at 20000 until the wallet config returns withdrawMin. Both the input check and the
     * rule text read it.
     */
    private var minDiamond: Double = 20000.0

    companion object {
        /**
         * With a null fragmentManager nothing is shown. The callback is set on the new instance
         * before it is shown.
         */
        fun show(fragmentManager: FragmentManager?, bloc: (() -> Unit)? = null) {
            fragmentManager?.run {
                AnchorWithdrawDialogFragment().apply {
                    blocWithdrawCallback = bloc
                }.showNowOnly(this, "anchor_withdraw")
            }
        }
    }

    private var binding: DialogAnchorWithdrawFragmentBinding? = null

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.run {
            attributes?.run { width = width(this@AnchorWithdrawDialogFragment.context, 20.0F) }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(
            R.layout.dialog_anchor_withdraw_fragment,
            container,
            false
        )
        // Binds the child views by hand; a missing one ends in an exception naming its id
        var id = R.id.et_diamond
        val etDiamond = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
        if (etDiamond != null) {
            id = R.id.tv_diamond
            val tvDiamond = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvDiamond != null) {
                id = R.id.tv_money
                val tvMoney = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvMoney != null) {
                    id = R.id.tv_withdraw
                    val tvWithdraw = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvWithdraw != null) {
                        id = R.id.tv_withdraw_all
                        val tvWithdrawAll = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvWithdrawAll != null) {
                            id = R.id.tv_withdraw_rule
                            val tvWithdrawRule = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvWithdrawRule != null) {
                                // The layout's root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                val root = view as LinearLayout
                                binding = DialogAnchorWithdrawFragmentBinding(
                                    root,
                                    etDiamond,
                                    tvDiamond,
                                    tvMoney,
                                    tvWithdraw,
                                    tvWithdrawAll,
                                    tvWithdrawRule
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Because id is updated before each lookup, it still holds the first id that was not
        // found, so the message names exactly that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.tvWithdrawAll.setOnTapListener {
            // Fills the field with the whole balance cut to an Int, so a balance of 25000.9
            // becomes "25000".
            binding?.etDiamond?.setText(User.diamond.toInt().toString())
            binding?.etDiamond.moveGB2End()
        }
        binding?.tvWithdraw.setOnTapListener {
            // postWithdraw is called only when isConfirmInfo accepts the amount and passes it on.
            isConfirmInfo {
                postWithdraw(it)
            }
        }
        binding?.root.setOnTapListener {
            binding?.etDiamond.closeInput()
        }
    }

    override fun initView() {
        super.initView()
        // Cached values are shown at once, while the rule text waits for the config request.
        updateUi()
        loadWalletConfig()
    }

    /**
     * With minDiamond at 20000, input "19999" shows the hint toast and "20000" is passed to bloc.
     * Text that toInt cannot parse, including values beyond Int range, throws
     * NumberFormatException. That exception is caught and only printed, so the user sees no toast.
     */
    private fun isConfirmInfo(bloc: (diamond: Int) -> Unit) {
        try {
            val diamond = binding?.etDiamond.getContent()
            if (diamond.isNullOrEmpty()) {
                context.showToast(
                    getString(R.string.withdraw_less_than_hint, minDiamond.formatDouble(0))
                )
                return
            }
            val diamondInt = diamond.toInt()
            if (diamondInt < minDiamond) {
                context.showToast(
                    getString(R.string.withdraw_less_than_hint, minDiamond.formatDouble(0))
                )
                return
            }
            bloc.invoke(diamondInt.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadWalletConfig() {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null response returns before updateMinRule, so the rule text is never set.
            val rsp = ApiEngine.request { getWalletConfig() } ?: return@launch
            if (rsp.isSuccess()) {
                minDiamond = rsp.data.withdrawMin
            }
            // This runs even when the response is not a success, so the rule then shows the
            // default minimum.
            updateMinRule()
        }
    }

    private fun postWithdraw(diamond: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Unlike the config request, this call is given the context.
            val rsp = ApiEngine.request(context) {
                getWithdraw(diamond)
            }
            // A null or failed response leaves the dialog open and the balances unchanged.
            if (rsp != null && rsp.isSuccess()) {
                val data = rsp.data
                // When data is null, the diamond balance is reset to 0.0.
                User.diamond = data?.money_amount ?: 0.0
                User.diamondMoney = data?.money_amount_money
                context.showToast(R.string.api_withdraw_success)
                // The callback runs before dismiss(), so the caller can refresh while the dialog
                // is still attached.
                blocWithdrawCallback?.invoke()
                dismiss()
            }
        }
    }

    private fun updateMinRule() {
        // Returns with no change when the fragment has no context.
        val ctx = context ?: return
        val ts = ArrayList<StringUtil.TextString>()
        ts.add(StringUtil.TextString(getString(R.string.withdrawal_amount_rule), "#B5B5B5"))
        // The minimum is padded with spaces so it stands apart from the two surrounding strings.
        ts.add(StringUtil.TextString(" ${minDiamond.formatDouble(0)} ", "#0D0D0D"))
        ts.add(StringUtil.TextString(getString(R.string.diamonds), "#0D0D0D"))
        binding?.tvWithdrawRule?.text = StringUtil.getString2Value(ctx, ts)
    }

    private fun updateUi() {
        // Reads User only once, when the view is set up. After a withdrawal the dialog is
        // dismissed rather than refreshed.
        binding?.tvMoney?.text = User.diamondMoney
        binding?.tvDiamond?.text = User.diamond.formatDouble()
    }
}
