/*
 * Holds a member's profile fields and also acts as its own DiffUtil callback when member lists are
 * compared.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class LiveMember(
    val avatar: String? = null,
    val id: Int? = null,
    val nickname: String? = null,
    val user_no: String? = null,
) : DiffUtil.ItemCallback<LiveMember>() {

    /**
     * Always false, so DiffUtil treats every old and new row as a different item and never reaches
     * areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: LiveMember, newItem: LiveMember): Boolean {
        return false
    }

    /**
     * Relies on the field-by-field equals below.
     */
    override fun areContentsTheSame(oldItem: LiveMember, newItem: LiveMember): Boolean {
        return oldItem == newItem
    }

    /**
     * A null id hashes as 0, the same as id 0, though equals still tells the two apart.
     */
    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (id ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (user_no?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LiveMember
        if (avatar != other.avatar) return false
        if (id != other.id) return false
        if (nickname != other.nickname) return false
        if (user_no != other.user_no) return false
        return true
    }

}
