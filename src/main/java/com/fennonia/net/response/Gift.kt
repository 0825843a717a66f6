/*
 * Gift is a mutable gift record that also serves as its own DiffUtil callback. List diffing treats
 * two gifts as one item when their ids match. It then compares contents with the hand-written
 * equals. That equals checks the constructor fields plus select, and hashCode mixes the same
 * fields so that equal gifts hash alike.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class Gift(
    var id: Int? = null,
    var icon: String? = null,
    var icon2: String? = null,
    var name: String? = null,
    var price: Double = 0.0,
    var anim: String? = null,
    var type: Int? = null,
    var anim2: String? = null,
) : DiffUtil.ItemCallback<Gift>() {

    /**
     * Declared outside the constructor, so copy() resets it to false, yet it still counts in
     * equals and hashCode.
     */
    var select: Boolean = false
    /**
     * Left out of equals and hashCode, so gifts differing only in count compare equal and
     * areContentsTheSame returns true.
     */
    var count = 1

    /**
     * Two gifts whose ids are both null count as the same item.
     */
    override fun areItemsTheSame(oldItem: Gift, newItem: Gift): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Gift, newItem: Gift): Boolean {
        return oldItem == newItem
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Gift

        if (id != other.id) return false
        if (price != other.price) return false
        if (type != other.type) return false
        if (select != other.select) return false
        if (icon != other.icon) return false
        if (icon2 != other.icon2) return false
        if (name != other.name) return false
        if (anim != other.anim) return false
        if (anim2 != other.anim2) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id ?: 0
        result = 31 * result + price.hashCode()
        result = 31 * result + (type ?: 0)
        result = 31 * result + select.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (icon2?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (anim?.hashCode() ?: 0)
        result = 31 * result + (anim2?.hashCode() ?: 0)
        return result
    }
}
