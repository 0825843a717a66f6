/*
 * Shows a list of SimpleUser viewers with avatar, nickname, gender and age, a role badge and a
 * rank badge, and passes row taps to onTapUserCallback. onCreateItemViewHolder inflates one
 * binding per row, and the inner holder fills every view each time a row is bound. Rows are
 * recycled, so every branch sets or clears the role and rank views. That keeps a previous user's
 * badges from staying on the row.
 */
package com.selvavo.app.ui.talk.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.SimpleUser
import com.umanch.andzdq.R
import app.databinding.UserInfoBinding2 as ItemTalkViewerBinding
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.isOwner

class TalkViewerListAdapter : SRecyclerArrayAdapter<SimpleUser>() {
    /**
     * Read when a row is tapped, not when it binds, so it can be set after rows are shown; while
     * it is null, taps do nothing.
     */
    var onTapUserCallback: ((user: SimpleUser) -> Unit)? = null

    var roomUserId: Int? = 0
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<SimpleUser> {
        // attachToParent is false because the recycler adds the row view itself.
        val binding = ItemTalkViewerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemTalkBlocklistHolder(binding)
    }

    inner class ItemTalkBlocklistHolder(private val binding: ItemTalkViewerBinding) :
        BaseViewHolder<SimpleUser>(binding.root) {
        override fun bindData(
            data: SimpleUser,
            position: Int,
        ) {
            super.bindData(data, position)
            binding.avatarView.setAvatar(data.avatar)
            binding.nicknameView.setNickname(data.nickname)
            binding.sexAgeView.setSex(data.gender, data.age)
            // Owner is checked before is_admin, so a user matching both gets only the owner badge.
            if (data.id.isOwner()) {
                binding.tvRoomRole.visibility = View.VISIBLE
                binding.tvRoomRole.setText(R.string.owner)
                binding.tvRoomRole.setBackgroundResource(R.drawable.shape_room_owner_bg)
                binding.tvRoomRole.setTextColor(ContextCompat.getColor(context, R.color.color_FFCF53))
            } else if (data.is_admin) {
                binding.tvRoomRole.visibility = View.VISIBLE
                binding.tvRoomRole.setText(R.string.admin)
                binding.tvRoomRole.setBackgroundResource(R.drawable.shape_room_admin_bg)
                binding.tvRoomRole.setTextColor(ContextCompat.getColor(context, R.color.color_FF5372))
            } else {
                binding.tvRoomRole.visibility = View.GONE
            }

            // Rank badge for the first three positions
            when (data.sort) {
                0 -> {
                    // The text is cleared in every branch, so the rank shows only as a background
                    // image.
                    binding.tvRank.text = null
                    binding.tvRank.setBackgroundResource(R.drawable.ic_talk_viewer_one)
                }

                1 -> {
                    binding.tvRank.text = null
                    binding.tvRank.setBackgroundResource(R.drawable.ic_talk_viewer_two)
                }

                2 -> {
                    binding.tvRank.text = null
                    binding.tvRank.setBackgroundResource(R.drawable.ic_talk_viewer_three)
                }

                else -> {
                    binding.tvRank.text = null
                    // Resource id 0 removes the background, so a recycled row that once held a
                    // top-three badge shows none.
                    binding.tvRank.setBackgroundResource(0)
                }
            }

            // Set on each bind so the lambda captures this row's current data, not the user bound
            // to the recycled view earlier.
            itemView.setOnTapListener {
                onTapUserCallback?.invoke(data)
            }
        }
    }
}
