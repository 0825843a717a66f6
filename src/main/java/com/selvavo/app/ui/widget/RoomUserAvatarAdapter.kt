/*
 * Binds a list of avatar address strings to card items, one avatar per entry, with StringDiffUtil
 * deciding which items changed when a new list is submitted. onCreateViewHolder inflates each card
 * and wraps it in the binding. onBindViewHolder hands the address at that position to the holder,
 * which loads it into the card's image.
 */
package com.selvavo.app.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CardIconBinding as ItemRoomUserAvatarBinding
import com.google.android.material.card.MaterialCardView
import com.umanch.andzdq.R
import com.selvavo.app.helper.StringDiffUtil
import com.selvavo.app.helper.loadAvatar

internal class RoomUserAvatarAdapter :
    ListAdapter<String, RoomUserAvatarAdapter.RoomUserAvatarViewHolder>(StringDiffUtil()) {

    override fun onBindViewHolder(holder: RoomUserAvatarViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomUserAvatarViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_room_user_avatar, parent, false)
        // A layout without the avatar view fails here with an exception naming the ID, instead of
        // failing later during binding.
        val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_avatar)
            )
        val binding = ItemRoomUserAvatarBinding(view as MaterialCardView, avatar)
        return RoomUserAvatarViewHolder(binding)
    }

    /**
     * 房间用户头像的ViewHolder。
     */
    class RoomUserAvatarViewHolder(val binding: ItemRoomUserAvatarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * 绑定数据到视图。
         * @param data 头像地址。
         */
        fun bindData(data: String) {
            binding.carView.loadAvatar(data)
        }
    }
}
