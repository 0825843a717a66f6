/*
 * Matches PKRankUser rows by id and treats a row as changed whenever equals between old and new
 * fails.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class PkRanUserDiffUtil : DiffUtil.ItemCallback<PKRankUser>() {
    override fun areItemsTheSame(oldItem: PKRankUser, newItem: PKRankUser): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PKRankUser, newItem: PKRankUser): Boolean {
        return oldItem == newItem
    }
}
