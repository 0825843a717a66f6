/*
 * Shows a withdrawal card with the user's balance and two tap targets: one starts the withdraw
 * dialog and the other opens the withdrawal record screen. initView inflates the layout, checks
 * that each required child exists and builds the binding. initListener and setData then reach the
 * views through safe calls on that binding, so they touch no views while it is unset. The dialog's
 * completion block is passed on to onTapFinishCallback so the host can react.
 */
package com.selvavo.app.ui.anchor.work.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorWork
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.home.dialog.AnchorWithdrawDialogFragment
import com.selvavo.app.ui.widget.MoneyView
import com.selvavo.app.ui.wo.record.WithdrawRecordActivity
import app.databinding.MoneyCardBinding3

class UserWithdrawalsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var anchorWork: AnchorWork? = null

    private var binding: MoneyCardBinding3? = null

    /**
     * Set by the host and invoked from the withdraw dialog's completion block; nothing runs when
     * it is null.
     */
    var onTapFinishCallback: (() -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated with attachToRoot false and then added by hand, so the returned
        // view is the layout root itself, which the binding later casts to MaterialCardView.
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_withdrawals, this, false)
        addView(view)

        // Look up the required child views; the first missing one is reported by its resource name.
        var missingId = R.id.moneyView
        val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
        if (moneyView != null) {
            missingId = R.id.tv_left_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_left_title) != null) {
                missingId = R.id.tv_money
                val tvMoney = ViewBindings.findChildViewById<TextView>(view, R.id.tv_money)
                if (tvMoney != null) {
                    missingId = R.id.tv_withdraw
                    val tvWithdraw = ViewBindings.findChildViewById<TextView>(view, R.id.tv_withdraw)
                    if (tvWithdraw != null) {
                        missingId = R.id.tv_withdraw_record
                        val tvWithdrawRecord = ViewBindings.findChildViewById<TextView>(view, R.id.tv_withdraw_record)
                        if (tvWithdrawRecord != null) {
                            // The root must be a MaterialCardView, or the cast throws
                            // ClassCastException; returning here skips the throw below.
                            binding = MoneyCardBinding3(
                                view as MaterialCardView, moneyView, tvMoney, tvWithdraw, tvWithdrawRecord
                            )
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Because missingId is advanced before each
        // lookup, it names the first absent view: with moneyView and tv_left_title found but
        // tv_money absent, the message reports tv_money.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // Depends on binding having been assigned by initView; noteText leads to the record list,
        // while amountText leads to the withdraw dialog.
        binding?.noteText.setOnTapListener {
            openWithdrawRecord()
        }

        binding?.amountText.setOnTapListener {
            onWithdrawTap()
        }
    }

    fun setData(anchorWork: AnchorWork?) {
        this.anchorWork = anchorWork
        // The title becomes a literal dollar sign followed by money_amount_money, while MoneyView
        // receives money_amount through its own setText.
        binding?.titleText?.text = "$" + anchorWork?.money_amount_money
        binding?.moneyView?.setText(anchorWork?.money_amount)
    }

    private fun showWithdrawDialog(activity: FragmentActivity) {
        AnchorWithdrawDialogFragment.show(activity.supportFragmentManager) {
            onTapFinishCallback?.invoke()
        }
    }

    private fun onWithdrawTap() {
        // The block's receiver is passed on as a FragmentActivity, whose supportFragmentManager
        // hosts the dialog.
        activity(context) {
            showWithdrawDialog(this)
        }
    }

    private fun openWithdrawRecord() {
        AppCompat.startActivity(context, WithdrawRecordActivity.newIntent(context))
    }
}
