/*
 * Holds one family member record that also acts as its own DiffUtil callback, so list diffing
 * compares members through the hand-written equals below.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil
import com.ixteren.wang.srecyclerview.adapter.SData

data class FamilyMembers(
    var id: Int? = null,
    var family_id: Int? = null,
    var user_id: String? = null,
    var wealth: Double = 0.0,
    var role: Int? = null,
    var type: Int? = null,
    var user: SimpleUser? = null
) : DiffUtil.ItemCallback<FamilyMembers>(), SData {
    /**
     * A null id gives a null identity rather than the string "null".
     */
    override fun dataId(): String? = id?.toString()

    /**
     * Compares all seven properties, including the nested user, so records match only when every
     * field is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FamilyMembers
        if (id != other.id) return false
        if (family_id != other.family_id) return false
        if (user_id != other.user_id) return false
        if (wealth != other.wealth) return false
        if (role != other.role) return false
        if (type != other.type) return false
        if (user != other.user) return false
        return true
    }

    /**
     * Uses full equality, so a member whose wealth or role changes counts as a different item.
     */
    override fun areItemsTheSame(oldItem: FamilyMembers, newItem: FamilyMembers): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FamilyMembers, newItem: FamilyMembers): Boolean {
        return oldItem == newItem
    }
}
