/*
 * Runs the account-and-password login screen. initBindingView inflates the layout, checks that
 * each required view exists and builds a LoginFormBinding, then initListener wires the inputs and
 * buttons through that binding. Each edit to either text field recomputes buttonStatus to set the
 * confirm button's checked state, and confirming passes the current account and password to
 * LoginCompat.loginAccount. A "login_success" event closes the screen. All listener code reaches
 * views through the nullable binding, so if binding is still null every call is skipped and no
 * listener is attached.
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
import app.databinding.LoginFormBinding
import com.common.base.common.base.BaseAppActivity
import com.common.base.event.XEvent
import com.google.android.material.appbar.AppBarLayout
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.common.impl.OnFastClickListener
import com.umanch.andzdq.R
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.login.widget.ButtonView

class LoginAccountActivity : BaseAppActivity() {
    /**
     * Null until initBindingView finds every required view.
     */
    private var binding: LoginFormBinding? = null

    /**
     * Read from the field on every access, so account and password always reflect the current text
     * and are never cached.
     */
    private val account get() = binding?.accountInput.getContent()
    private val password get() = binding?.passwordInput.getContent()


    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_login_account, null, false)
        // Binds the layout's views by hand; a missing view fails with its resource name
        var id = R.id.appBarLayout
        // Each step sets id before its lookup, so when a lookup fails, id still names the missing
        // view for the exception at the end.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
            id = R.id.buttonView
            val button = ViewBindings.findChildViewById<ButtonView>(view, id)
            if (button != null) {
                id = R.id.et_account
                val accountInput = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                if (accountInput != null) {
                    id = R.id.et_password
                    val passwordInput = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                    if (passwordInput != null) {
                        id = R.id.iv_account_icon
                        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                            id = R.id.iv_password_icon
                            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                id = R.id.ll_account_view
                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                    id = R.id.ll_password_view
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                        // The toolbar and title ids come from the io.rong.imkit R
                                        // class rather than the app's R, so the layout must
                                        // declare those ids.
                                        id = io.rong.imkit.R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                        if (toolbar != null) {
                                            id = R.id.tv_password_look
                                            val passwordLook =
                                                ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id)
                                            if (passwordLook != null) {
                                                id = R.id.tv_register
                                                val registerText = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (registerText != null) {
                                                    id = io.rong.imkit.R.id.tv_title
                                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                        // Assumes the layout root is a ConstraintLayout; any
                                                        // other root throws ClassCastException here.
                                                        val layout = view as ConstraintLayout
                                                        binding = LoginFormBinding(
                                                            layout, button, accountInput, passwordInput,
                                                            toolbar, passwordLook, registerText
                                                        )
                                                        setContentView(layout)
                                                        binding?.toolbar?.apply {
                                                            bindToolbar(this, io.rong.imkit.R.drawable.bt_start_black)
                                                        }
                                                        // Returning here is the only way to skip the throw
                                                        // below.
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
        }
        // For example, if et_password is absent, id still holds R.id.et_password and the message
        // ends with that view's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun initListener() {
        // Both watchers act only in afterTextChanged, after the text has been updated, so
        // buttonStatus reads the new contents.
        binding?.accountInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding?.button?.setChecked(buttonStatus)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding?.passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding?.button?.setChecked(buttonStatus)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Toggles password visibility. When checked, the field is masked with
        // PasswordTransformationMethod and the view is unchecked. When unchecked, the text is
        // shown with HideReturnsTransformationMethod and the view is checked.
        binding?.agreeCheck?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                if (binding?.agreeCheck?.isChecked == true) {
                    binding?.passwordInput?.transformationMethod = PasswordTransformationMethod
                        .getInstance()
                    binding?.agreeCheck?.setChecked(false)
                } else {
                    binding?.passwordInput?.transformationMethod = HideReturnsTransformationMethod
                        .getInstance()
                    binding?.agreeCheck?.setChecked(true)
                }
                binding?.passwordInput.moveGB2End()
            }
        })
        binding?.button?.setOnConfirmClickListener {
            // Account and password are read at click time, not when the listener is set.
            LoginCompat.loginAccount(activity, account, password)
        }
        binding?.text.setOnTapListener(true) {
            // Opens registration without finishing this screen.
            AppCompat.startActivity(activity, RegisterAccountActivity.newIntent(activity))
        }
    }


    /**
     * Example: account "ab" with password "12345" gives false because the length is 5; "123456"
     * gives true. password!! is never reached with null, because TextUtils.isEmpty returns true
     * for null and the && short-circuits.
     */
    private val buttonStatus: Boolean get() =
        !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && password!!.length >= 6

    override fun onHandlerEvent(event: XEvent) {
        // The base handler runs first; event types other than "login_success" get no further
        // handling here.
        super.onHandlerEvent(event)
        when (event.type) {
            "login_success" -> {
                finish()
            }
        }
    }

    companion object {

        /**
         * Builds an explicit intent with no extras; the caller starts it.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, LoginAccountActivity::class.java)
        }

    }
}
