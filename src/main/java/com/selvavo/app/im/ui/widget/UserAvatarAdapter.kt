/*
 * Displays a list of avatar strings in a RecyclerView, with each row an AvatarView inflated from
 * item_user_avatar. As a ListAdapter, it compares old and new lists with StringDiffUtil whenever
 * submitList is called. onCreateViewHolder wraps the inflated root in a binding, and
 * onBindViewHolder passes the string at each position to that row's AvatarView.
 */
package com.selvavo.app.im.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.umanch.andzdq.R
import com.selvavo.app.helper.StringDiffUtil
import com.selvavo.app.ui.widget.AvatarView

import app.databinding.AvatarBinding4 as ItemUserAvatarBinding
class UserAvatarAdapter : ListAdapter<String, UserAvatarAdapter.UserAvatarViewHolder>(StringDiffUtil()) {
    override fun onBindViewHolder(holder: UserAvatarViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAvatarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_avatar, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast requires the layout's root to be an AvatarView; any other root throws
        // ClassCastException.
        return UserAvatarViewHolder(ItemUserAvatarBinding(view as AvatarView))
    }


    class UserAvatarViewHolder(binding: ItemUserAvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ItemUserAvatarBinding

        init {
            this.binding = binding
        }

        fun bindData(data: String) {
            // Rows are recycled, so each bind replaces whatever avatar the reused row showed
            // before.
            binding.root.setAvatar(data)
        }


    }

}
