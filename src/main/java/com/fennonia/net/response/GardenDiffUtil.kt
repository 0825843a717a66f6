/*
 * Matches garden rows by id and redraws a row whenever equals between its old and new value fails.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class GardenDiffUtil : DiffUtil.ItemCallback<Garden>() {
    override fun areItemsTheSame(oldItem: Garden, newItem: Garden): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Garden, newItem: Garden): Boolean {
        return oldItem == newItem
    }
}
