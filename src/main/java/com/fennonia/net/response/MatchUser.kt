/*
 * Carries a user's profile fields and lets Android pass them between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order. CREATOR rebuilds an instance through the
 * Parcel constructor, which reads them back in that same order.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

data class MatchUser(
    var id: String? = null,
    var user_no: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var gender: Int = 0,
    var age: Int = 0,
    var country: String? = null,
    var vip: Int = 0,
    var rtc_token: String? = null,
    var device: String? = null,
    var follow: Boolean = false,
    var txt: String?,
) : Parcelable {
    /**
     * Reads must follow writeToParcel field for field, because a Parcel has no field names. Moving
     * one read shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_no)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(gender)
        parcel.writeInt(age)
        parcel.writeString(country)
        parcel.writeInt(vip)
        parcel.writeString(rtc_token)
        parcel.writeString(device)
        // The Boolean is stored as one byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        parcel.writeByte(if (follow) 1 else 0)
        parcel.writeString(txt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchUser> {
        override fun createFromParcel(parcel: Parcel): MatchUser {
            return MatchUser(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<MatchUser?> {
            return arrayOfNulls(size)
        }
    }
}
