/*
 * Lets DiffUtil match UserContribute rows by id and redraw a row when equals between its old and
 * new value fails.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class UserContributeDiffUtil : DiffUtil.ItemCallback<UserContribute>() {
    override fun areItemsTheSame(oldItem: UserContribute, newItem: UserContribute): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: UserContribute, newItem: UserContribute): Boolean {
        return oldItem == newItem
    }
}
