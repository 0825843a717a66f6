/*
 * Holds a user id, text content, an integer resource id, a name and an avatar, and passes them
 * between Android components as a Parcelable. The Parcel constructor rebuilds an instance by
 * reading the fields in the same order that writeToParcel wrote them.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImData(
    var userId: String? = null,
    var content: String? = null,
    var contentResId: Int = 0,
    var name: String? = null,
    var avatar: String? = null,
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly, because swapping any two reads shifts every
     * later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(content)
        parcel.writeInt(contentResId)
        parcel.writeString(name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so that the Android framework can find it when it
     * unparcels ImData.
     */
    companion object CREATOR : Parcelable.Creator<ImData> {
        override fun createFromParcel(parcel: Parcel): ImData {
            return ImData(parcel)
        }

        override fun newArray(size: Int): Array<ImData?> {
            return arrayOfNulls(size)
        }
    }

}
