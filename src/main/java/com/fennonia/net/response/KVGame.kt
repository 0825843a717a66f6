/*
 * Packs a room game into Parcels and also compares game lists for DiffUtil. Any instance can serve
 * as the callback, because both compare methods use only their arguments.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

/**
 * A game of the voice room, from the room's KV data. It is also its own DiffUtil callback.
 */
data class KVGame(
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var link: String? = null,
    var mini_ratio: Double = 0.0,
) : DiffUtil.ItemCallback<KVGame>(), Parcelable {

    /**
     * Reads must follow writeToParcel's order: id, then the strings name, icon and link, then
     * mini_ratio as a double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble()
    )

    override fun areItemsTheSame(oldItem: KVGame, newItem: KVGame): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Data class equality covers all five constructor fields, so a changed icon or mini_ratio
     * alone redraws the row.
     */
    override fun areContentsTheSame(oldItem: KVGame, newItem: KVGame): Boolean {
        return oldItem == newItem
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(link)
        parcel.writeDouble(mini_ratio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KVGame> {
        override fun createFromParcel(parcel: Parcel): KVGame {
            return KVGame(parcel)
        }

        override fun newArray(size: Int): Array<KVGame?> {
            return arrayOfNulls(size)
        }
    }
}
