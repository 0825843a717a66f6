/*
 * Binds each user to a list row showing nickname, sex and age, avatar and an admin badge. Tapping
 * the row's remove card hands that user to onTapUserCallback, which the owning screen sets.
 */
package com.selvavo.app.ui.live.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.SimpleUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.ViewerBlocklistItemBinding

// 名单列表适配器
class ViewerBlocklistAdapter : SRecyclerArrayAdapter<SimpleUser>() {
    inner class ItemViewerBlocklistHolder(private val binding: ViewerBlocklistItemBinding) :
        BaseViewHolder<SimpleUser>(binding.root) {
        override fun bindData(data: SimpleUser, position: Int) {
            super.bindData(data, position)
            binding.nicknameView.setNickname(data.nickname)
            binding.sexAgeView.setSex(data.gender, data.age)
            binding.avatarView.setAvatar(data.avatar)
            // Rows are recycled, so the non-admin branch must hide a badge set up for an earlier
            // admin.
            if (data.is_admin) {
                binding.roleText.visibility = View.VISIBLE
                binding.roleText.setText(R.string.admin)
                binding.roleText.setBackgroundResource(R.drawable.shape_room_admin_bg)
                binding.roleText.setTextColor(ContextCompat.getColor(context, R.color.color_FF5372))
            } else {
                binding.roleText.visibility = View.GONE
            }
            // The listener is bound again for each item so it captures the current user; the
            // callback is read at tap time, so it may be set after binding.
            binding.removeCard.setOnTapListener {
                onTapUserCallback?.invoke(data)
            }
        }
    }

    var onTapUserCallback: ((SimpleUser) -> Unit)? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SimpleUser> {
        val binding = ViewerBlocklistItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ItemViewerBlocklistHolder(binding)
    }
}
