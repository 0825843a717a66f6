/*
 * Holds a user's id, avatar, coin amount and top3 list, and acts as its own DiffUtil callback
 * whose content check uses equals.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class PKInfo : DiffUtil.ItemCallback<PKInfo>() {
    var userId: Int = 0
    var avatar:String? = null
    var coin:Double = 0.0
    var top3:List<KVUser>? = null

    override fun areItemsTheSame(oldItem: PKInfo, newItem: PKInfo): Boolean = false
    override fun areContentsTheSame(oldItem: PKInfo, newItem: PKInfo): Boolean = oldItem == newItem

    /**
     * Only userId is compared, so entries that differ just in coin or avatar are equal; hashCode
     * returns userId to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return userId == (other as PKInfo).userId
    }

    override fun hashCode(): Int = userId

    override fun toString(): String {
        return "PKInfo(userId=$userId, avatar=$avatar, coin=$coin, top3=$top3)"
    }

}
