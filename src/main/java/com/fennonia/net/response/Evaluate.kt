/*
 * A review entry that acts as its own DiffUtil callback and as SData keyed by its id text.
 * Equality and hashing cover id, review and tags but not timestamp, so diffing treats two entries
 * that differ only in timestamp as unchanged.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

import com.ixteren.wang.srecyclerview.adapter.SData

data class Evaluate(
    var id: Int = 0,
    var review: Int = 0,
    var tags: List<String>? = null,
    var timestamp: Long = 0
) : DiffUtil.ItemCallback<Evaluate>(), SData {
    /**
     * For example, id 42 yields the key "42".
     */
    override fun dataId(): String {
        return id.toString()
    }

    override fun areItemsTheSame(oldItem: Evaluate, newItem: Evaluate): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Evaluate, newItem: Evaluate): Boolean {
        return oldItem == newItem
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so a subclass instance never equals an Evaluate.
        if (other == null || this::class.java != other::class.java) {
            return false
        }
        other as Evaluate
        if (this.id != other.id) return false
        if (this.review != other.review) return false
        if (this.tags != other.tags) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + review
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Evaluate(id=$id, review=$review, tags=$tags, timestamp=$timestamp)"
    }
}
