/*
 * Binds SimpleUser rows for a viewer blocklist, one inflated ViewerBlocklistItemBinding per
 * holder. Each row shows nickname, sex and age, and avatar, and shows an admin badge only when
 * is_admin is true. A tap on the row's remove card passes that row's user to onTapUserCallback,
 * and the adapter does not remove the row itself.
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
import com.selvavo.app.helper.setOnTapListener
import app.databinding.ViewerBlocklistItemBinding

class ViewerBlocklistAdapter: SRecyclerArrayAdapter<SimpleUser>(){
    /**
     * Set by the owner, and a null value makes the remove tap do nothing.
     */
    var onTapUserCallback: ((SimpleUser) -> Unit)? = null
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SimpleUser> {
        val binding = ViewerBlocklistItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ItemViewerBlocklistHolder(binding)
    }
    inner class ItemViewerBlocklistHolder(private val binding: ViewerBlocklistItemBinding): BaseViewHolder<SimpleUser>(binding.rootLayout) {
        override fun bindData(data: SimpleUser, position: Int) {
            super.bindData(data, position)
            binding.nicknameView.setNickname(data.nickname)
            binding.sexAgeView.setSex(data.gender, data.age)
            binding.avatarView.setAvatar(data.avatar)
            // Holders are reused, so the else branch hides the badge to keep it from showing on a
            // non-admin row.
            if (data.is_admin) {
                binding.roleText.visibility = View.VISIBLE
                binding.roleText.setText(R.string.admin)
                binding.roleText.setBackgroundResource(R.drawable.shape_room_admin_bg)
                binding.roleText.setTextColor(ContextCompat.getColor(context, R.color.color_FF5372))
            } else {
                binding.roleText.visibility = View.GONE
            }
            // The listener is set again on every bind so that it always refers to the user now
            // shown in the row.
            binding.removeCard.setOnTapListener {
                onTapUserCallback?.invoke(data)
            }
        }
    }
}
