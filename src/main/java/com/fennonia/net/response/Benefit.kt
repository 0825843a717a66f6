/*
 * Describes one level benefit with a name, two icons and a level. Each instance also serves as a
 * DiffUtil item callback, so a list of benefits can be diffed by name and then by full contents.
 */
package com.fennonia.net.response

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

/**
 * 等级权益
 */
data class Benefit(
    var name: String? = null,
    var icon1: String? = null,
    var icon2: String? = null,
    var level: Int = 0
) : DiffUtil.ItemCallback<Benefit>() {
    /**
     * Contents match only when all four fields are equal, using the equals override below.
     */
    override fun areContentsTheSame(oldItem: Benefit, newItem: Benefit): Boolean {
        return oldItem == newItem
    }

    /**
     * Items count as the same when their names match; TextUtils.equals also treats two null names
     * as equal.
     */
    override fun areItemsTheSame(oldItem: Benefit, newItem: Benefit): Boolean {
        return TextUtils.equals(oldItem.name, newItem.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Benefit) return false

        if (name != other.name) return false
        if (icon1 != other.icon1) return false
        if (icon2 != other.icon2) return false
        if (level != other.level) return false

        return true
    }

    /**
     * Combines all four fields in the same order as equals, so equal benefits hash alike.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (icon1?.hashCode() ?: 0)
        result = 31 * result + (icon2?.hashCode() ?: 0)
        result = 31 * result + level
        return result
    }
}
