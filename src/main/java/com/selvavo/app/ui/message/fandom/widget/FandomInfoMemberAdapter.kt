/*
 * Binds group members to small avatar cells, each with at most one role badge, and opens the
 * member's profile on tap. onCreateViewHolder inflates the item and builds the binding, throwing
 * if any required child is absent; onBindViewHolder hands each item to the holder's bindData.
 * MemberDiff drives ListAdapter's change detection whenever a new list is submitted.
 */
package com.selvavo.app.ui.message.fandom.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.AvatarBinding3

import com.fennonia.net.response.Member
import com.fennonia.net.response.MemberDiff
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView

class FandomInfoMemberAdapter :
    ListAdapter<Member, FandomInfoMemberAdapter.FandomInfoMemberViewHolder>(MemberDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FandomInfoMemberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fandom_info_member, parent, false)
        // missingId tracks the lookup in progress so the exception names the first missing child,
        // for example iv_manger when only that one is absent.
        var missingId = R.id.iv_avatar
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.iv_avatar)
        if (avatar != null) {
            missingId = R.id.iv_leader
            val iconFirst = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_leader)
            if (iconFirst != null) {
                missingId = R.id.iv_manger
                val iconSecond = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_manger)
                if (iconSecond != null) {
                    return FandomInfoMemberViewHolder(
                        AvatarBinding3(view as ConstraintLayout, avatar, iconFirst, iconSecond)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: FandomInfoMemberViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    class FandomInfoMemberViewHolder(val binding: AvatarBinding3) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: Member) {
            binding.avatar.setAvatar(data.avatar)
            // Both badges are set on every bind because holders are recycled; skipping one would
            // leave the previous member's badge showing. Role 1 shows iv_leader, role 2 shows
            // iv_manger, and any other role shows neither.
            when (data.role) {
                1 -> {
                    binding.iconSecond.isGone = true
                    binding.iconFirst.isVisible = true
                }

                2 -> {
                    binding.iconSecond.isVisible = true
                    binding.iconFirst.isGone = true
                }

                else -> {
                    binding.iconSecond.isGone = true
                    binding.iconFirst.isGone = true
                }
            }
            // The listener is replaced on each bind so it captures the member now bound, not one
            // from an earlier position.
            itemView.setOnTapListener {
                itemView.context.startUserDetailsActivity(
                    data.user_id.toString()
                )
            }
        }
    }
}
