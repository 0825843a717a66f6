/*
 * Turns a list of LiveMember entries into avatar cards. Each row inflates a card layout, binds its
 * image view and loads the member's avatar into it. A fresh LiveMember instance serves as the diff
 * callback that ListAdapter uses to compare submitted lists.
 */
package com.selvavo.app.ui.talk.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CardPhotoBinding
import com.google.android.material.card.MaterialCardView
import com.fennonia.net.response.LiveMember
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadAvatar

class TalkUserAvatarAdapter :
    ListAdapter<LiveMember, TalkUserAvatarAdapter.TalkUserAvatarViewHolder>(LiveMember()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkUserAvatarViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_talk_user_avatar, parent, false)
        // A layout without iv_avatar fails here with an exception that names that ID.
        val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_avatar)
            )
        // The root must be a MaterialCardView or this cast throws.
        val photoBinding = CardPhotoBinding(view as MaterialCardView, avatar)
        return TalkUserAvatarViewHolder(photoBinding)
    }

    override fun onBindViewHolder(
        holder: TalkUserAvatarViewHolder, position: Int
    ) {
        getItem(position).apply {
            holder.bindData(this)
        }
    }

    class TalkUserAvatarViewHolder(val binding: CardPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: LiveMember) {
            // Only the avatar field is read; nothing else about the member is shown.
            binding.photo.loadAvatar(data.avatar)
        }

    }
}
