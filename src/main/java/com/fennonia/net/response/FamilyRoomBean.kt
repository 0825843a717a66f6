/*
 * Holds a family room summary that Android can pass between components as a Parcelable; only the
 * five int fields go through the parcel, so members comes back null.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

data class FamilyRoomBean(
    var id: Int = 0,
    var room_type: Int = 0,
    var people: Int = 0,
    var type: Int = 0,
    var user_id: Int = 0,
    var members: List<LiveMember>? = null,
) : Parcelable {
    /**
     * Reads the ints in the exact order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(room_type)
        dest.writeInt(people)
        dest.writeInt(type)
        dest.writeInt(user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyRoomBean> {
        override fun createFromParcel(parcel: Parcel): FamilyRoomBean {
            return FamilyRoomBean(parcel)
        }

        override fun newArray(size: Int): Array<FamilyRoomBean?> {
            return arrayOfNulls(size)
        }
    }
}
