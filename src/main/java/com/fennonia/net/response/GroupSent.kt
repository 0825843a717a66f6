/*
 * Carries an enable flag and an interval through a Parcel, storing the flag as one byte and the
 * interval as a long, then reading them back in that order.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

data class GroupSent(
    var enable: Boolean = false,
    var interval: Long = 0,

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (enable) 1 else 0)
        parcel.writeLong(interval)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupSent> {
        override fun createFromParcel(parcel: Parcel): GroupSent {
            return GroupSent(parcel)
        }

        override fun newArray(size: Int): Array<GroupSent?> {
            return arrayOfNulls(size)
        }
    }
}
