/*
 * Lets the user enter a withdrawal account, or change the one they have, and saves it to the
 * server. initBindingView builds the view binding by hand, reads the AnchorIncome passed in the
 * intent and keeps its current account in account. initView reads that field to choose between
 * first-time and change labels, so it relies on initBindingView having run first. initListener
 * enables the confirm button only while the field has text, and a tap on it calls saveAccount. On
 * success, first-time setup continues to WithdrawActivity, while a change returns the new account
 * to the caller.
 */
package com.selvavo.app.ui.wo.withdraw

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.common.base.common.base.BaseAppActivity
import com.google.android.material.appbar.AppBarLayout
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.AccountBody
import com.fennonia.net.response.AnchorIncome
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

import app.databinding.InputFormBinding2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WithdrawAccountActivity : BaseAppActivity() {

    private var binding: InputFormBinding2? = null
    private var anchorIncome: AnchorIncome? = null
    private var account: String? = null

    /**
     * Returns null while binding is unset, otherwise the field's text with surrounding whitespace
     * trimmed.
     */
    private fun getAccount():String?{
        return binding?.editText?.editableText?.toString()?.trim()
    }

    /**
     * A null result from ApiEngine.request, or a result that is not a success, leaves the screen
     * open with nothing changed.
     */
    private fun saveAccount(){
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity){
                return@request postAccount(AccountBody(2, getAccount()))
            }?.let { result ->
                if (result.isSuccess()) {
                    val data = result.data
                    // Stores the server's returned account in the AnchorIncome received at start,
                    // so WithdrawActivity gets the updated value.
                    anchorIncome?.withdraw_account = data?.withdraw_account
                    // This tests the account held at startup, not the one just saved: empty means
                    // first-time setup, anything else means a change.
                    if (account.isNullOrEmpty()) {
                        AppCompat.startActivity(activity, WithdrawActivity.newIntent(activity,anchorIncome))
                    } else {
                        // The caller reads the new account under the key "result_intent_data".
                        setResult(RESULT_OK, Intent().putExtra("result_intent_data", data?.withdraw_account))
                    }
                    // Both branches close this screen once the save succeeds.
                    finish()
                }
            }
        }
    }

    /**
     * Looks up each required view in turn and stops at the first one that is missing. Only when
     * all six are found does it build the binding, set the content view and read the intent data.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_withdraw_account, null, false)
        // Tracks the view id being looked up, for the error message if it is missing
        var missingId = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
            missingId = R.id.et_account
            val editText = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_account)
            if (editText != null) {
                missingId = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    missingId = io.rong.sight.R.id.tv_confirm
                    val checkedText = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, io.rong.sight.R.id.tv_confirm)
                    if (checkedText != null) {
                        missingId = R.id.tv_old_account
                        val oldAccountText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_old_account)
                        if (oldAccountText != null) {
                            missingId = io.rong.imkit.R.id.tv_title
                            val titleText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
                            if (titleText != null) {
                                InputFormBinding2(view as ConstraintLayout, editText, toolbar, checkedText, oldAccountText, titleText).let { bind ->
                                    this.binding = bind
                                    setContentView(bind.root)
                                    bindToolbar(toolbar = bind.toolbar, backId = R.drawable.bt_start_black)
                                    // Reads the extra under the same key that newIntent writes.
                                    // With no extra, anchorIncome and account stay null and the
                                    // screen starts in first-time mode.
                                    anchorIncome = intent.getParcelableExtra("intent_data_key")
                                    account = anchorIncome?.withdraw_account
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; the message names the resource of the first view that
        // was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.editText?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                // Any text at all, even spaces, checks the button; clearing the field unchecks it.
                binding?.checkedText?.isChecked = content.isNotEmpty()
            }
        })
        // The confirm button only saves once some text has been entered
        binding?.checkedText?.setOnTapListener {
            if (binding?.checkedText?.isChecked == true) {
                saveAccount()
            }
        }
    }

    override fun initView() {
        // For example, with account "abc" the current-account line reads that string followed by
        // "abc". With null or "" that line is hidden and the plain confirm label is used.
        if (account.isNullOrEmpty()){
            binding?.firstText?.visibility = View.GONE
            binding?.checkedText?.setText(io.rong.imkit.R.string.confirm)
            binding?.secondText?.setText(R.string.payoneer_title)
        }else{
            binding?.firstText?.visibility = View.VISIBLE
            binding?.firstText?.text = "${getString(R.string.current_account)}$account"
            binding?.secondText?.setText(R.string.payoneer_title_change)
            binding?.checkedText?.setText(R.string.confirm_modify)
        }
    }

    companion object{
        /**
         * data defaults to null, which opens the screen in first-time mode.
         */
        fun newIntent(context: Context?, data:AnchorIncome?=null):Intent{
            return Intent(context,WithdrawAccountActivity::class.java).putExtra("intent_data_key", data)
        }
    }
}
