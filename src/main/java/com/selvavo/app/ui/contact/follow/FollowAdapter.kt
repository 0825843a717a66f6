/*
 * Shows a list of Personal entries, one row each, through SRecyclerArrayAdapter.
 * onCreateItemViewHolder inflates a row binding and wraps it in FollowItemHolder, whose bindData
 * fills avatar, nickname, gender and status icon and makes the row open that user's details when
 * tapped.
 */
package com.selvavo.app.ui.contact.follow

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Personal
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.UserDetailsActivity

import app.databinding.NicknameItemBinding as ItemFollowBinding
class FollowAdapter : SRecyclerArrayAdapter<Personal>() {
    class FollowItemHolder(private val binding: ItemFollowBinding) : BaseViewHolder<Personal>(binding.root) {
        override fun bindData(data: Personal, position: Int) {
            super.bindData(data, position)
            binding.ivFace.setAvatar(data.avatar)
            binding.nicknameView.setNickname(data.nickname)
            binding.nicknameView.setSex(data.gender)
            // Users with vip above 0 get the vip icon for their online state; others get the
            // online icon only when online, and resource 0 leaves an offline row with no icon.
            if (data.vip > 0) binding.ivStatus.setImageResource(if (data.online) R.drawable.friend_vip_online_icon else R.drawable.friend_vip_offline_icon)
            else binding.ivStatus.setImageResource(if (data.online) R.drawable.discover_online_icon else 0)
            // Set on every bind so a recycled row opens the user it now shows.
            itemView.setOnTapListener {
                AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.id))
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Personal> {
        return FollowItemHolder(ItemFollowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
