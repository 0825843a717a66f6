/*
 * Binds online viewers to rows showing avatar, nickname, and sex and age, with the gift frame
 * hidden. It picks a rank background from each user's sort value: 0, 1 and 2 get the first, second
 * and third drawables, and any other value gets none. A row tap passes the user to onTapCallback
 * unless the row is the current user.
 */
package com.selvavo.app.ui.live.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.base.network.user.isOneself
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.SimpleUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.ViewerOnlineItemBinding

// 在线列表适配器
internal class ViewerOnlineAdapter : SRecyclerArrayAdapter<SimpleUser>() {
    inner class ItemViewerOnlineHolder(private val binding: ViewerOnlineItemBinding) :
        BaseViewHolder<SimpleUser>(binding.root) {
        override fun bindData(data: SimpleUser, position: Int) {
            super.bindData(data, position)
            binding.avatarView.setAvatar(data.avatar)
            binding.nicknameView.setNickname(data.nickname)
            binding.sexAgeView.setSex(data.gender, data.age)
            binding.giftFrame.visibility = View.GONE
            // The sort value is the position set by LiveViewerOnlineView, so sort 1 shows the
            // second drawable; every branch clears the text.
            when (data.sort) {
                0 -> {
                    binding.rankText.text = null
                    binding.rankText.setBackgroundResource(R.drawable.ic_talk_viewer_one)
                }

                1 -> {
                    binding.rankText.text = null
                    binding.rankText.setBackgroundResource(R.drawable.ic_talk_viewer_two)
                }

                2 -> {
                    binding.rankText.text = null
                    binding.rankText.setBackgroundResource(R.drawable.ic_talk_viewer_three)
                }

                else -> {
                    binding.rankText.text = null
                    // A resource id of 0 removes the background, so a recycled row doesn't keep an
                    // earlier rank badge.
                    binding.rankText.setBackgroundResource(0)
                }
            }
            // 点击用户
            itemView.setOnTapListener {
                // Taps on the current user's own row are ignored.
                if (!data.id.isOneself()) onTapCallback?.invoke(data)
            }
        }
    }
    // 点击用户
    var onTapCallback: ((SimpleUser) -> Unit)? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SimpleUser> {
        val binding = ViewerOnlineItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ItemViewerOnlineHolder(binding)
    }
}
