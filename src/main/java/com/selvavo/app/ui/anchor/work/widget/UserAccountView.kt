/*
 * Shows an account name and a password that starts masked, with an icon that swaps between the
 * masked and the plain password. initView inflates the layout, checks that five child views exist
 * and wraps four of them in a binding, or throws naming the first one missing. setData stores the
 * password and resets the field to the mask. The icon's click handler decides which way to flip by
 * comparing the shown text with the mask.
 */
package com.selvavo.app.ui.anchor.work.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.IconTextPairBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R

/*
 显示账号和密码，密码默认以掩码显示，点击图标切换明文/掩码
 */
class UserAccountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Real password from setData; while it is null the icon click does nothing and the mask stays.
     */
    private var password: String? = null
    /**
     * Mask shown in place of the password; the click handler also uses it to tell which state is
     * on screen.
     */
    private var pwd: String = "********"

    override fun initListener() {
        binding?.icon?.setOnClickListener {
            val pwdText = binding?.subtitleText?.text
            if (password == null) return@setOnClickListener
            // Shown text equal to the mask means the password is hidden, so reveal it with the
            // closed-eye icon; otherwise put the mask back with the open-eye icon.
            if (TextUtils.equals(pwdText, pwd)) {
                binding?.icon?.setImageResource(R.drawable.close_eye)
                binding?.subtitleText?.setText(password)
            } else {
                binding?.icon?.setImageResource(R.drawable.open_eye)
                binding?.subtitleText?.setText(pwd)
            }
        }
    }

    private var binding: IconTextPairBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_account, this, false)
        addView(view)
        // 依次查找子 View，缺失时记录对应的 ID 用于报错
        var missingId = R.id.iv_pwd_switch
        val ivPwdSwitch = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_pwd_switch)
        if (ivPwdSwitch != null) {
            missingId = R.id.tv_account
            val tvAccount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_account)
            if (tvAccount != null) {
                missingId = R.id.tv_account_left
                val tvAccountLeft = ViewBindings.findChildViewById<TextView>(view, R.id.tv_account_left)
                if (tvAccountLeft != null) {
                    missingId = R.id.tv_pwd
                    val tvPwd = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pwd)
                    if (tvPwd != null) {
                        missingId = R.id.tv_pwd_left
                        // tv_pwd_left must exist but is not kept in the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_pwd_left) != null) {
                            binding = IconTextPairBinding(
                                view as LinearLayout, ivPwdSwitch, tvAccount, tvAccountLeft, tvPwd
                            )
                            tvAccountLeft.text = context.getString(R.string.account) + " :"
                            binding?.subtitleText?.text = pwd
                            return
                        }
                    }
                }
            }
        }
        // missingId is set before each lookup, so here it holds the first view not found; e.g. if
        // tv_account is absent it is R.id.tv_account.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setData(account: String?, password: String?) {
        this.password = password
        binding?.titleText?.text = account
        binding?.icon?.setImageResource(R.drawable.open_eye)
        // Every new set of data starts masked, whatever state the toggle was in before.
        binding?.subtitleText?.text = pwd
    }
}
