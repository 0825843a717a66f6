/*
 * Shows a ranked list of ShareUser entries, each with avatar, nickname, "ID:" label, a dollar
 * amount and a rank badge. onCreateItemViewHolder inflates the row and looks up five child views
 * in a fixed order. A null lookup throws with the name of the first missing view, and otherwise
 * the views are wrapped in ItemShareCommissionRankBinding. CommissionItemHolder sets the text
 * fields and an avatar tap that opens UserDetailsActivity. The rank badge comes from the adapter
 * position, so the list order is the ranking.
 */
package com.selvavo.app.ui.five.share.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.ShareUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.ItemShareCommissionRankBinding

class ShareCommissionRankAdapter : SRecyclerArrayAdapter<ShareUser>() {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ShareUser> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_commission_rank, parent, false)
        // Binds the item's child views and reports the first one that is missing
        var missingId = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            missingId = R.id.tv_money_data
            val moneyDataView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_money_data)
            if (moneyDataView != null) {
                missingId = R.id.tv_nickname
                val nicknameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                if (nicknameView != null) {
                    missingId = R.id.tv_rank
                    val rankView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rank)
                    if (rankView != null) {
                        missingId = R.id.tv_userId
                        val userIdView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_userId)
                        if (userIdView != null) {
                            return CommissionItemHolder(
                                    ItemShareCommissionRankBinding(
                                            view as ConstraintLayout,
                                            avatarView,
                                            moneyDataView,
                                            nicknameView,
                                            rankView,
                                            userIdView
                                    )
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and missingId still holds the id of that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class CommissionItemHolder(private val binding: ItemShareCommissionRankBinding) :
            BaseViewHolder<ShareUser>(binding.root) {
        override fun bindData(data: ShareUser, position: Int) {
            super.bindData(data, position)
            binding.avatar.setAvatar(data.avatar)
            binding.nickname.setText(data.nickname)
            binding.userId.setText("ID:" + data.user_no)
            // total_income is divided by 100 before formatDouble and gets a "$" prefix. For
            // example, 12345 gives 123.45 if the field is a Double, and 123 if it is an integer
            // type.
            binding.moneyData.setText("$" + (data.total_income / 100).formatDouble())

            binding.avatar.setOnTapListener {
                AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.id.toString()))
            }
            // Positions 0 to 2 get medal drawables and no text. Later positions get a plain
            // 1-based number, so position 3 shows "4". Each branch sets both the background and
            // the text because holders are reused. Without setBackgroundResource(0), a row reused
            // from position 0 would keep its medal. Without setText(null), a top-three row could
            // keep an old number.
            when (position) {
                0 -> {
                    binding.rank.setBackgroundResource(R.drawable.ic_share_rank1)
                    binding.rank.setText(null)
                }
                1 -> {
                    binding.rank.setBackgroundResource(R.drawable.ic_share_rank2)
                    binding.rank.setText(null)
                }
                2 -> {
                    binding.rank.setBackgroundResource(R.drawable.ic_share_rank3)
                    binding.rank.setText(null)
                }
                else -> {
                    binding.rank.setBackgroundResource(0)
                    binding.rank.setText((position + 1).toString())
                }
            }
        }
    }
}
