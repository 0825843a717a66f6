/*
 * Models one seat and also acts as its own DiffUtil callback, matching items by seat number. Body
 * properties sit outside the constructor, so copy resets them and equals ignores them.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class KVSeat(
    var seat: Int = 0,
    var user: KVUser? = null,
    var mic: Boolean = false,
    var offline: Boolean = false,
    var locked: Boolean = false,
    var master: Boolean = false,
    var video: Boolean = false
) : DiffUtil.ItemCallback<KVSeat>() {
    var select: Boolean = false
    var isNoAct: Boolean = false
    /** The same flag under the name the gift dialog writes. */
    var noAct: Boolean
        get() = isNoAct
        /**
         * Renamed setter avoids a JVM clash with setNoAct, which isNoAct already generates.
         */
        @JvmName("noActTo") set(value) { isNoAct = value }
    var volume: Int = 0

    override fun areItemsTheSame(oldItem: KVSeat, newItem: KVSeat): Boolean {
        return oldItem.seat == newItem.seat
    }

    override fun areContentsTheSame(oldItem: KVSeat, newItem: KVSeat): Boolean {
        // Always false, so DiffUtil reports every matched seat as changed and rebinds it.
        return false
    }

    // Equality only considers the seat number, occupant, offline and video state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null class here, so this returns false.
        if (javaClass != other?.javaClass) return false
        other as KVSeat
        if (seat != other.seat) return false
        if (user != other.user) return false
        if (offline != other.offline) return false
        return video == other.video
    }

    override fun hashCode(): Int {
        // Hashes the same four fields equals compares, keeping the two consistent.
        var result = seat
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + offline.hashCode()
        result = 31 * result + video.hashCode()
        return result
    }

    override fun toString(): String {
        return "KVSeat(seat=$seat, user=$user, mic=$mic, offline=$offline, locked=$locked, master=$master, volume=$volume, select=$select)"
    }
}
