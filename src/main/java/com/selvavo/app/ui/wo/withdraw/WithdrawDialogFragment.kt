/*
 * Shows a confirmation dialog with the withdrawal account and amount, plus cancel, confirm and
 * account-edit actions. show creates the fragment, stores the caller's two listeners, displays it
 * with showNow and only then calls setData. That order matters because binding exists only after
 * createView has run. Confirm and account taps forward to the stored listeners and then dismiss
 * the dialog.
 */
package com.selvavo.app.ui.wo.withdraw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.utils.StringUtil
import com.umanch.andzdq.R
import com.selvavo.app.helper.width
import app.databinding.DialogWithdrawFragmentBinding

class WithdrawDialogFragment : BaseDialogFragment() {

    private var binding: DialogWithdrawFragmentBinding? = null

    private var onConfirmListener: View.OnClickListener? = null
    private var onEditAccountListener: View.OnClickListener? = null

    companion object {

        /**
         * With a null manager nothing is shown and both listeners are dropped.
         */
        fun show(
            manager: FragmentManager?, account: String?, diamond: Int,
            onConfirmListener: View.OnClickListener? = null,
            onEditAccountListener: View.OnClickListener? = null
        ) {
            if (manager != null) {
                val fragment = WithdrawDialogFragment()
                fragment.onConfirmListener = onConfirmListener
                fragment.onEditAccountListener = onEditAccountListener
                // showNow runs the transaction at once, so createView has set binding before
                // setData. Otherwise its null-safe writes would do nothing.
                fragment.showNow(manager, "withdraw_account")

                fragment.setData(account, diamond)
            }
        }

    }

    /**
     * The title is built from four coloured pieces. With diamond 20000 it reads the "your" text,
     * then " 20000 ", then the diamonds text, then the confirm message, with the number and unit
     * in one colour.
     */
    private fun setData(account: String?, diamond: Int) {

        binding?.tvAccount?.text = account

        val list = ArrayList<StringUtil.TextString>()
        list.add(StringUtil.TextString(getString(R.string.your), "#262626"))
        list.add(StringUtil.TextString(" $diamond ", "#02CF97"))
        list.add(StringUtil.TextString("${getString(R.string.diamonds)} ", "#02CF97"))
        list.add(StringUtil.TextString(getString(R.string.withdraw_confirm_msg), "#262626"))

        // When detached, the account is already shown but the title stays unset.
        val context = context ?: return
        binding?.tvTitle?.text = StringUtil.getString2Value(context, list)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val root = inflater.inflate(R.layout.dialog_withdraw_fragment, container, false)

        // Throws like generated view binding code when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val tvAccount = ViewBindings.findChildViewById<TextView>(root, R.id.tv_account)
            ?: missingView(R.id.tv_account)
        val tvCancel = ViewBindings.findChildViewById<TextView>(root, R.id.tv_cancel)
            ?: missingView(R.id.tv_cancel)
        val tvConfirm = ViewBindings.findChildViewById<TextView>(root, R.id.tv_confirm)
            ?: missingView(R.id.tv_confirm)
        val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_title)
            ?: missingView(R.id.tv_title)

        // Assumes the layout root is a LinearLayout.
        val layout = root as LinearLayout
        binding = DialogWithdrawFragmentBinding(
            layout,
            tvAccount,
            tvCancel,
            tvConfirm,
            tvTitle
        )
        return layout
    }

    override fun initListener() {
        binding?.tvCancel?.setOnClickListener { dismiss() }
        // The caller's action runs before dismiss, so posting or opening the account editor starts
        // while the dialog is still attached.
        binding?.tvConfirm?.setOnClickListener {
            onConfirmListener?.onClick(it)
            dismiss()
        }
        binding?.tvAccount?.setOnClickListener {
            onEditAccountListener?.onClick(it)
            dismiss()
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.apply {
            width = context.width(32f)
        }
    }
}
