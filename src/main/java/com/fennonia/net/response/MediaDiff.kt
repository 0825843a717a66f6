/*
 * Matches Media rows by id and redraws a row whenever equals between its old and new value fails.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class MediaDiff : DiffUtil.ItemCallback<Media>() {
    override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean {
        return oldItem == newItem
    }
}
