/*
 * Holds one gift wall entry and also serves as its own DiffUtil item callback, where both checks
 * use full value equality.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class GiftWall(
        var name:String? = null,
        var icon :String? = null,
        var quantity :Int? = null
        ) :DiffUtil.ItemCallback<GiftWall>(){
    /**
     * Identity and contents use the same test, so any changed field makes DiffUtil see a different
     * item rather than an updated one.
     */
    override fun areItemsTheSame(oldItem: GiftWall, newItem: GiftWall): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: GiftWall, newItem: GiftWall): Boolean {
      return oldItem == newItem
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GiftWall

        if (name != other.name) return false
        if (icon != other.icon) return false
        if (quantity != other.quantity) return false

        return true
    }

    /**
     * A null name, icon or quantity contributes 0, matching equals.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (quantity ?: 0)
        return result
    }
}
