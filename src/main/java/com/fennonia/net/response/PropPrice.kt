/*
 * Holds one price option and also serves as its own DiffUtil callback. Rows are matched by
 * duration, and a row is redrawn when its price or selection changes.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class PropPrice(
    var price: Double? = null,
    var duration: Long? = null,
) : DiffUtil.ItemCallback<PropPrice>() {
    /**
     * This is declared in the body, so the generated data class members ignore it. The equals and
     * hashCode below include it by hand.
     */
    var select = false
        set(value) {
            field = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PropPrice

        if (price != other.price) return false
        if (duration != other.duration) return false
        if (select != other.select) return false

        return true
    }

    override fun hashCode(): Int {
        var result = price?.hashCode() ?: 0
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + select.hashCode()
        return result
    }

    override fun areItemsTheSame(oldItem: PropPrice, newItem: PropPrice): Boolean {
        // Two options with equal durations, including both null, count as the same row.
        return oldItem.duration == newItem.duration
    }

    override fun areContentsTheSame(oldItem: PropPrice, newItem: PropPrice): Boolean {
        return oldItem == newItem
    }

}
