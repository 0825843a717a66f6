/*
 * Shows a statistics card built from three child views (evaluation data, online time and rate),
 * all fed from the same AnchorWork. initView inflates the layout, checks that each child exists,
 * builds the binding and hides the card when User.teamMaster is true. setData forwards its
 * argument unchanged, null included, to every child, and reaches no child while the binding is
 * unset.
 */
package com.selvavo.app.ui.anchor.work.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorWork
import com.umanch.andzdq.R
import com.selvavo.app.ui.home.widget.UserOnlineTimeView
import com.selvavo.app.ui.home.widget.UserRateView
import app.databinding.UserStatsCardBinding

class UserWorkDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: UserStatsCardBinding? = null

    override fun initView(attrs: AttributeSet?) {
        // The view is inflated detached and then added manually, so the inflated view is the card
        // root used by the binding.
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_work_data, this, false)
        addView(view)

        // Look up the required child views; the first missing one is reported by its resource name.
        var missingId = R.id.userEvaluateDataView
        val evaluateData = ViewBindings.findChildViewById<UserEvaluateDataView>(view, R.id.userEvaluateDataView)
        if (evaluateData != null) {
            missingId = R.id.userOnlineTimeView
            val onlineTime = ViewBindings.findChildViewById<UserOnlineTimeView>(view, R.id.userOnlineTimeView)
            if (onlineTime != null) {
                missingId = R.id.userRateView
                val rateView = ViewBindings.findChildViewById<UserRateView>(view, R.id.userRateView)
                if (rateView != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // MaterialCardView.
                    binding = UserStatsCardBinding(view as MaterialCardView, evaluateData, onlineTime, rateView)

                    // User.teamMaster is checked only once here, after the binding exists; nothing
                    // in this class shows the card again or re-checks the flag later.
                    if (User.teamMaster) {
                        hide()
                    }
                    return
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's ID. For
        // example, if the first two children were found and userRateView was not, the message
        // names userRateView.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setData(anchorWork: AnchorWork?) {
        binding?.onlineTime?.setData(anchorWork)
        binding?.rateView?.setData(anchorWork)
        binding?.evaluateData?.setData(anchorWork)
    }
}
