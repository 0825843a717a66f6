/*
 * Lists a room's owner and admins as SimpleUser rows with avatar, nickname, gender and age, and a
 * role badge, and lets the room owner remove admins. Each inner holder fills its row on every
 * bind. Row taps go to onTapCallback and remove-button taps go to onRemoveAdminCallback. Both
 * callbacks are read at tap time and do nothing while they are null.
 */
package com.selvavo.app.ui.talk.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.common.base.network.user.isOneself
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.SimpleUser
import com.umanch.andzdq.R
import app.databinding.UserProfileCardBinding as ItemViewerAdminBinding
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.compat.isOwner
import com.selvavo.app.ui.talk.compat.isRoomOwner

class ViewerAdminAdapter : SRecyclerArrayAdapter<SimpleUser>() {
    var onRemoveAdminCallback: ((user: SimpleUser) -> Unit)? = null
    var onTapCallback: ((user: SimpleUser) -> Unit)? = null

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<SimpleUser> {
        val binding = ItemViewerAdminBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewerAdminHolder(binding)
    }

    inner class ItemViewerAdminHolder(private val binding: ItemViewerAdminBinding) :
        BaseViewHolder<SimpleUser>(binding.root) {
        override fun bindData(
            data: SimpleUser,
            position: Int,
        ) {
            super.bindData(data, position)
            binding.avatarView.setAvatar(data.avatar)
            binding.nicknameView.setNickname(data.nickname)
            binding.sexAgeView.setSex(data.gender, data.age)
            // Owner rows never show a remove button, whoever is viewing.
            if (data.id.isOwner()) {
                binding.tvRoomRole.visibility = View.VISIBLE
                binding.tvRoomRole.setText(R.string.owner)
                binding.tvRoomRole.setBackgroundResource(R.drawable.shape_room_owner_bg)
                binding.tvRoomRole.setTextColor(ContextCompat.getColor(context, R.color.color_FFCF53))
                binding.cvRemove.visibility = View.GONE
            } else {
                // Every non-owner is badged as admin without checking is_admin, so this list is
                // meant to hold only the owner and admins.
                binding.tvRoomRole.visibility = View.VISIBLE
                binding.tvRoomRole.setText(R.string.admin)
                binding.tvRoomRole.setBackgroundResource(R.drawable.shape_room_admin_bg)
                binding.tvRoomRole.setTextColor(ContextCompat.getColor(context, R.color.color_FF5372))
                // TalkRoomCompat.liveBean is read at bind time, so a change of room owner shows
                // only after rows are bound again.
                if (TalkRoomCompat.liveBean.isRoomOwner()) {
                    binding.cvRemove.visibility = View.VISIBLE
                } else {
                    binding.cvRemove.visibility = View.GONE
                }
            }

            itemView.setOnTapListener {
                // Tapping the current user's own row is ignored; every other row reaches
                // onTapCallback.
                if (!data.id.isOneself()) {
                    onTapCallback?.invoke(data)
                }
            }
            // The listener is attached even when the button is GONE, but a GONE view takes no
            // taps.
            binding.cvRemove.setOnTapListener {
                onRemoveAdminCallback?.invoke(data)
            }
        }
    }
}
