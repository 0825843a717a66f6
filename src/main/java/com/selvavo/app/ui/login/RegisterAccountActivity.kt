/*
 * Shows a registration form with an account field and a password field, and enables a confirm
 * button only while both hold enough text. initBindingView must run first: it inflates the layout,
 * checks every required child and stores the used views in binding, which the other methods read.
 * initListener then wires text watchers that recompute getButtonStatus on each edit, a tap toggle
 * that switches the password between masked and plain text, and the confirm click that hands the
 * trimmed account and password to LoginCompat.registerAccount. A "login_success" event closes the
 * screen.
 */
package com.selvavo.app.ui.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.LoginFormBinding3
import com.common.base.common.base.BaseAppActivity
import com.common.base.event.XEvent
import com.google.android.material.appbar.AppBarLayout
import com.ixteren.wang.common.helper.moveGB2End
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.login.widget.ButtonView

class RegisterAccountActivity : BaseAppActivity(){

    /**
     * Null until initBindingView succeeds; while it is null the account and password getters
     * return null and the safe-call listener wiring does nothing.
     */
    private var binding: LoginFormBinding3? = null

    /**
     * Returns the account text with surrounding whitespace trimmed, or null when the binding, the
     * view or its text is absent.
     */
    private fun getAccount(): String? {
        return binding?.phoneInput?.editableText?.toString()?.trim()
    }

    /**
     * True only when the trimmed account is non-empty and the trimmed password has at least 6
     * characters; for example "  12345 " trims to 5 characters and gives false, while "123456"
     * gives true.
     */
    private fun getButtonStatus(): Boolean {
        if (TextUtils.isEmpty(getAccount())) {
            return false
        }
        if (TextUtils.isEmpty(getPassword())) {
            return false
        }
        // The non-null assertion holds because TextUtils.isEmpty treats null as empty, so a null
        // password already returned false above.
        if (getPassword()!!.length < 6) {
            return false
        }
        return true
    }

    private fun getPassword(): String? {
        return binding?.codeInput?.editableText?.toString()?.trim()
    }

    override fun initBindingView() {
        val view = this.layoutInflater.inflate(R.layout.activity_register_account, null, false)
        // Every required child must be present; the id of the first missing one is reported
        var id = R.id.appBarLayout
        // Each nested check moves id forward before looking up the next child, so if et_password
        // is missing, id still holds R.id.et_password when control falls through to the throw; the
        // app bar, icons, row layouts and title are checked for presence only and are not kept in
        // the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
            id = R.id.buttonView
            val button = ViewBindings.findChildViewById<ButtonView>(view, R.id.buttonView)
            if (button != null) {
                id = R.id.et_account
                val phoneInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_account)
                if (phoneInput != null) {
                    id = R.id.et_password
                    val codeInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_password)
                    if (codeInput != null) {
                        id = R.id.iv_account_icon
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_account_icon) != null) {
                            id = R.id.iv_password_icon
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_password_icon) != null) {
                                id = R.id.ll_account_view
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_account_view) != null) {
                                    id = R.id.ll_password_view
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_password_view) != null) {
                                        id = io.rong.imkit.R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                                        if (toolbar != null) {
                                            id = R.id.tv_password_look
                                            val agreeCheck = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_password_look)
                                            if (agreeCheck != null) {
                                                id = io.rong.imkit.R.id.tv_title
                                                if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                                                    // The cast requires the inflated root to be a
                                                    // ConstraintLayout; binding is assigned before
                                                    // setContentView and bindToolbar so that bindToolbar
                                                    // can read the toolbar from it.
                                                    val layout = view as ConstraintLayout
                                                    this.binding = LoginFormBinding3(layout, button, phoneInput, codeInput, toolbar, agreeCheck)
                                                    setContentView(layout)
                                                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // a readable name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.phoneInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

                // Both watchers recompute the status from both fields, so an edit to either field
                // re-evaluates the whole form.
                binding?.button?.setChecked(getButtonStatus())
            }
        })
        binding?.codeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                binding?.button?.setChecked(getButtonStatus())
            }
        })

        // Each tap flips agreeCheck's checked state together with the password field's
        // transformation, so checked always means the password is shown as plain text.
        binding?.agreeCheck.setOnTapListener(true) {
            if (binding!!.agreeCheck.isChecked) {
                binding?.codeInput?.transformationMethod =
                    PasswordTransformationMethod.getInstance() //密文
                binding?.agreeCheck?.isChecked = false
            } else {
                binding?.codeInput?.transformationMethod =
                    HideReturnsTransformationMethod.getInstance() //明文
                binding?.agreeCheck?.isChecked = true
            }

            binding?.codeInput.moveGB2End()
        }

        binding?.button?.setOnConfirmClickListener(View.OnClickListener {

            // The account and password are read and trimmed at click time; either may be null if
            // binding is null.
            LoginCompat.registerAccount(activity,getAccount(),getPassword())
        }

        )
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)

        // Only this event type closes the screen; every event still goes to the base handler
        // first.
        if (event.type == "login_success") {

            finish()
        }
    }

    companion object {

        /**
         * Builds an explicit intent for this screen for the caller to start.
         */
        fun newIntent(context: Context?) = Intent(context, RegisterAccountActivity::class.java)
    }
}
