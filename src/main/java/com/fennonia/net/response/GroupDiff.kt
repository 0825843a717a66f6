/*
 * Lets DiffUtil match GroupData rows by id and redraw a row when equals between old and new fails.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class GroupDiff : DiffUtil.ItemCallback<GroupData>() {
    override fun areItemsTheSame(oldItem: GroupData, newItem: GroupData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GroupData, newItem: GroupData): Boolean {
        return oldItem == newItem
    }
}
