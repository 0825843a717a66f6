/*
 * Matches rows by type and user_id together, so a header row and a member row sharing a user_id
 * stay separate items.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class MemberDiff : DiffUtil.ItemCallback<Member>() {
    override fun areItemsTheSame(oldItem: Member, newItem: Member): Boolean {
        return oldItem.type == newItem.type && oldItem.user_id == newItem.user_id
    }

    override fun areContentsTheSame(oldItem: Member, newItem: Member): Boolean {
        return oldItem == newItem
    }
}
