/*
 * Matches hosts by id; HostUser is a data class, so a change in any of its eight fields, group
 * included, redraws the row.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class HostUserDiff : DiffUtil.ItemCallback<HostUser>() {
    override fun areItemsTheSame(oldItem: HostUser, newItem: HostUser): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: HostUser, newItem: HostUser): Boolean {
        return oldItem == newItem
    }
}
