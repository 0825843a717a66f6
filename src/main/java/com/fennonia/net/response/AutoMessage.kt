/*
 * Holds message text and an integer state, and serves as its own DiffUtil callback for message
 * lists.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class AutoMessage(
    var message: String? = null,
    var state: Int = 0
) : DiffUtil.ItemCallback<AutoMessage>() {
    /**
     * Items match only when message and state are both equal, so an edit to either field appears
     * as one removal plus one insertion rather than an update.
     */
    override fun areItemsTheSame(oldItem: AutoMessage, newItem: AutoMessage): Boolean {
        return  oldItem == newItem
    }

    /**
     * Returning false makes every matched item count as changed.
     */
    override fun areContentsTheSame(oldItem: AutoMessage, newItem: AutoMessage): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AutoMessage

        if (state != other.state) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }
}
