/*
 * Adapts a list of Media items into thumbnail rows for a group album, each loading the item's
 * small_url image. ListAdapter diffs submitted lists with MediaDiff, so unchanged items are not
 * rebound.
 */
package com.selvavo.app.ui.message.fandom.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fennonia.net.response.Media
import com.fennonia.net.response.MediaDiff
import com.umanch.andzdq.R

import app.databinding.AvatarBinding2

class FandomGroupAlbumAdapter :
    ListAdapter<Media, FandomGroupAlbumAdapter.FandomGroupAvatarViewHolder>(MediaDiff()) {

    /**
     * The holder's itemView is the binding's avatar view, not a separate root.
     */
    class FandomGroupAvatarViewHolder(val binding: AvatarBinding2) :
        RecyclerView.ViewHolder(binding.avatar) {
        fun bindData(data: Media) {
            binding.avatar.setImage(data.small_url)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FandomGroupAvatarViewHolder =
        FandomGroupAvatarViewHolder(
            AvatarBinding2.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_fandom_group_avatar,
                    parent,
                    false,
                )
            )
        )

    override fun onBindViewHolder(holder: FandomGroupAvatarViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }
}
