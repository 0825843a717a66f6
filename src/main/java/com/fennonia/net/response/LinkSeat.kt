/*
 * Describes one seat by its number, room, optional user and channel, with hand-written value
 * equality that also drives its own DiffUtil callback.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class LinkSeat: DiffUtil.ItemCallback<LinkSeat>() {
    var seat: Int = 0
    var user: KVUser? = null
    var room_id: Int = 0
    var channel: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a LinkSeat.
        if (javaClass != other?.javaClass) return false

        other as LinkSeat

        if (seat != other.seat) return false
        if (room_id != other.room_id) return false
        if (user != other.user) return false
        if (channel != other.channel) return false

        return true
    }

    /**
     * Mixes the same four fields as equals, using 0 for a null user or channel.
     */
    override fun hashCode(): Int {
        var result = seat
        result = 31 * result + room_id
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkSeat(seat=$seat, user=$user, room_id=$room_id, channel=$channel)"
    }

    override fun areItemsTheSame(
        oldItem: LinkSeat,
        newItem: LinkSeat
    ): Boolean {
        // Identity is full equality, so any changed field shows as a removal plus an insertion,
        // not an update.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: LinkSeat,
        newItem: LinkSeat
    ): Boolean {
        return oldItem == newItem
    }

}
