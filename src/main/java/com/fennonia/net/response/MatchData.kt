/*
 * Carries a call or match between components as a Parcel, including both MatchUser objects. It
 * also offers non-null readings of the two optional flags.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A 1v1 call or match: its channel and the two users.
 */
data class MatchData(
    var id: Int = 0,
    var type: Int = 0,
    var channel: String? = null,
    var room_type: Int = 0,
    var otherUser: MatchUser? = null,
    var myUser: MatchUser? = null,
    var live_call: Int = 0,
    var is_match: Boolean? = null,
    var is_flutter: Boolean? = null,
    var wait: Int = 0,
    var no_sexy: Boolean = false,
) : Parcelable {

    /**
     * Fields are read in writeToParcel's order. The users go through readParcelable with
     * MatchUser's class loader, and a user written as null comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(MatchUser::class.java.classLoader),
        parcel.readParcelable(MatchUser::class.java.classLoader),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(channel)
        parcel.writeInt(room_type)
        parcel.writeParcelable(otherUser, flags)
        parcel.writeParcelable(myUser, flags)
        parcel.writeInt(live_call)
        // writeValue keeps a null in is_match and is_flutter, which a single boolean byte could
        // not; readValue returns it and the safe cast keeps it null.
        parcel.writeValue(is_match)
        parcel.writeValue(is_flutter)
        parcel.writeInt(wait)
        // no_sexy travels as one byte, 1 for true and 0 for false, matching the readByte() != 0
        // test in the Parcel constructor.
        parcel.writeByte(if (no_sexy) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchData> {
        override fun createFromParcel(parcel: Parcel): MatchData {
            return MatchData(parcel)
        }

        override fun newArray(size: Int): Array<MatchData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null counts as false here, so a flag that is null or false both return false.
     */
    fun is_match(): Boolean = is_match == true

    fun is_flutter(): Boolean = is_flutter == true
}
