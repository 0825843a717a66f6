/*
 * A card that holds the anchor's do-not-disturb control and match-call switch and stays hidden
 * until data arrives. initView inflates the layout and binds both child views, throwing an
 * exception that names the first one missing, then hides the card. setData refreshes both children
 * and shows the card.
 */
package com.selvavo.app.ui.one.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorCenter
import com.umanch.andzdq.R
import app.databinding.AnchorCallBinding

/**
 * 主播的工作状态栏
 */
class AnchorWorkStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: AnchorCallBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_work_status, this, false)
        addView(view)
        // id holds the lookup in progress, so the exception names the missing view.
        var id = R.id.anchorDisturbView
        val disturbView = ViewBindings.findChildViewById<AnchorDisturbView>(view, R.id.anchorDisturbView)
        if (disturbView != null) {
            id = R.id.userMatchCallView
            val matchCallView = ViewBindings.findChildViewById<AnchorMatchCallView>(view, R.id.userMatchCallView)
            if (matchCallView != null) {
                binding = AnchorCallBinding(view as MaterialCardView, disturbView, matchCallView)
                this.hide()
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null data or null call_switch passes false to the disturb view. The match view reads
     * User.matchCall, not data.
     */
    fun setData(data: AnchorCenter?) {
        binding?.matchCallView?.updateMatchState()
        binding?.disturbView?.updateMatchState(data?.call_switch == true)
        this.show()
    }
}
