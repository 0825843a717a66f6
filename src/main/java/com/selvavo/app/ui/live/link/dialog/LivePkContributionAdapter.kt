/*
 * Binds a list of PK contribution users to rows showing avatar, nickname, formatted cost and rank.
 * ListAdapter diffs each submitted list with PkRanUserDiffUtil and hands the changed rows to
 * onBindViewHolder. onBindViewHolder passes each item with its adapter position to the view
 * holder, which turns the position into a rank that starts at 2. onCreateViewHolder builds each
 * row's binding by hand from required child views.
 */
package com.selvavo.app.ui.live.link.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fennonia.net.response.PKRankUser
import com.fennonia.net.response.PkRanUserDiffUtil
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.AvatarInfoBinding4

/**
 * Lists are supplied through submitList, and the diff callback decides which rows are rebound.
 */
class LivePkContributionAdapter :
    ListAdapter<PKRankUser, LivePkContributionAdapter.LivePkContributionViewHolder>(
        PkRanUserDiffUtil()
    ) {
    override fun onBindViewHolder(holder: LivePkContributionViewHolder, position: Int) {

        val data = getItem(position)
        // The position is passed along because the rank shown comes from it, not from the item.
        holder.bindData(data, position)

    }
    class LivePkContributionViewHolder(val binding: AvatarInfoBinding4) : RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * Every branch sets the visibility of both the icon and the rank text. A recycled holder
         * may still show the other state, so setting only one of them would leave stale views.
         */
        fun bindData(data: PKRankUser,position: Int) {

            binding.secondText.text = data.nickname
            // The cost is formatted through formatDouble with an argument of 0.
            binding.firstText.text = data.cost.formatDouble(0)
            binding.avatarView.setAvatar(data.avatar)
            // 排名从第2名开始, 第2、3名显示图标
            when((position + 2)) {
                2 -> {
                    binding.iconImage.visibility = View.VISIBLE
                    binding.thirdText.visibility = View.GONE
                    binding.iconImage.setImageResource(R.drawable.ic_pk_rank_two_tag)
                }
                3 -> {
                    binding.iconImage.visibility = View.VISIBLE
                    binding.thirdText.visibility = View.GONE
                    binding.iconImage.setImageResource(R.drawable.ic_pk_rank_three_tag)
                }
                else -> {
                    binding.iconImage.visibility = View.GONE
                    binding.thirdText.visibility = View.VISIBLE
                    binding.thirdText.text = (position + 2).toString()
                }
            }
        }
    }
    /**
     * Each lookup first updates missingId, so a missing child is named in the exception. For
     * example, if tv_contribute is absent, the message names tv_contribute. The root must be a
     * ConstraintLayout for the cast to succeed.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LivePkContributionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
            R.layout.item_live_pk_contribution, parent, false)
        // The rank image and rank text are both required even though only one of them is visible
        // per row.
        var missingId = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            missingId = R.id.iv_rank
            val rankImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_rank)
            if (rankImage != null) {
                missingId = R.id.tv_contribute
                val contributeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_contribute)
                if (contributeText != null) {
                    missingId = io.rong.imkit.R.id.tv_name
                    val nameText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
                    if (nameText != null) {
                        missingId = R.id.tv_rank
                        val rankText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rank)
                        if (rankText != null) {
                            return LivePkContributionViewHolder(
                                AvatarInfoBinding4(view as ConstraintLayout, avatarView, rankImage,
                                    contributeText, nameText, rankText))
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

}
