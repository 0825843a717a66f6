/*
 * Describes a badge with display and source details and a timestamp, and acts as its own DiffUtil
 * callback keyed by id.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class Badge(
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var anim: String? = null,
    var desc: String? = null,
    var source: String? = null,
    var timestamp: Long = 0
) : DiffUtil.ItemCallback<Badge>() {
    override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Always false, so each badge kept under the same id is reported as changed.
     */
    override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean {
        return false
    }
}
