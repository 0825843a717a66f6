/*
 * Adapts a list of Member items into rows that each show one avatar. Lists are handed over through
 * ListAdapter, which diffs them with MemberDiff so only changed rows are rebound.
 */
package com.selvavo.app.ui.message.fandom.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fennonia.net.response.Member
import com.fennonia.net.response.MemberDiff
import com.umanch.andzdq.R

import app.databinding.AvatarPairBinding

class FandomAvatarAdapter :
    ListAdapter<Member, FandomAvatarAdapter.FandomAvatarViewHolder>(MemberDiff()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FandomAvatarViewHolder = FandomAvatarViewHolder(
        AvatarPairBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_fandom_avatar,
                parent,
                false
            )
        )
    )

    override fun onBindViewHolder(
        holder: FandomAvatarViewHolder,
        position: Int
    ) = holder.bindData(getItem(position))


    class FandomAvatarViewHolder(private val binding: AvatarPairBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Only the avatar field of a member is bound; other Member data is ignored by this row.
        fun bindData(data: Member) {
            binding.avatarView.setAvatar(data.avatar)
        }
    }
}
