package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

/**
 * A user as the room's KV data holds it (seat users, PK top three). It is also its own DiffUtil
 * callback.
 */
data class KVUser(
    var id: Int = 0,
    var avatar: String? = null,
    var nick_name: String? = null,
    var nickname: String? = null,
    var level: Int = 0,
    var staff: Boolean = false,
    var user_no: String? = null,
    var avatar_frame: String? = null,
    var mic_frame: String? = null,
    var income2: Double = 0.0,
    var admin: Boolean = false,
) : DiffUtil.ItemCallback<KVUser>() {
    override fun areItemsTheSame(oldItem: KVUser, newItem: KVUser): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: KVUser, newItem: KVUser): Boolean {
        return oldItem == newItem
    }
}
