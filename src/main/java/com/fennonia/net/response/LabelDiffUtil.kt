/*
 * Matches labels by type and id together; contents use data class equals, which leaves out select
 * and required.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class LabelDiffUtil : DiffUtil.ItemCallback<Label>() {
    override fun areItemsTheSame(oldItem: Label, newItem: Label): Boolean {
        return oldItem.type == newItem.type && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Label, newItem: Label): Boolean {
        return oldItem == newItem
    }
}
