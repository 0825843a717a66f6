/*
 * Parcels a member row, including the list-only select and num fields that sit outside the primary
 * constructor.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A member of a group or fandom. type marks list rows: the section headers and the ones to add.
 */
data class Member(
    var type: Int = 0,
    var avatar: String? = null,
    var nickname: String? = null,
    var user_id: Int = 0,
    var gender: Int = 0,
    var age: Int = 0,
    var level: Int = 0,
    var user_no: String? = null,
    var role: Int = 0,
    var mute: Boolean = false,
    var is_join: Boolean = false,
) : Parcelable {
    /**
     * These sit outside the primary constructor, so data class equals, hashCode, copy and toString
     * ignore them; a diff on Member equality will not notice a change to select or num alone.
     */
    var select: Boolean = false
    var num: Int = 0

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
        // These are read after the eleven constructor fields because writeToParcel writes select
        // and num last; moving either write breaks this read.
        select = parcel.readByte() != 0.toByte()
        num = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeInt(user_id)
        parcel.writeInt(gender)
        parcel.writeInt(age)
        parcel.writeInt(level)
        parcel.writeString(user_no)
        parcel.writeInt(role)
        // Each boolean goes as one byte, 1 or 0, and is decoded by readByte() != 0.
        parcel.writeByte(if (mute) 1 else 0)
        parcel.writeByte(if (is_join) 1 else 0)
        parcel.writeByte(if (select) 1 else 0)
        parcel.writeInt(num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member {
            return Member(parcel)
        }

        override fun newArray(size: Int): Array<Member?> {
            return arrayOfNulls(size)
        }
    }
}
