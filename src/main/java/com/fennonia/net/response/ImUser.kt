/*
 * Holds a user's profile fields and passes them between Android components as a Parcelable. The
 * companion CREATOR rebuilds an instance through the Parcel constructor, which reads the values in
 * the same order that writeToParcel writes them. Booleans are stored as single bytes and the
 * nullable string list goes through the Parcel list helpers. The two methods must therefore change
 * together, field by field.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImUser(
    var id: String? = null,
    var user_no: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var gender: Int = 0,
    var vip: Int = 0,
    var online: Boolean = false,
    var blocked: Boolean = false,
    var is_staff: Boolean = false,
    var mark: Boolean = false,
    var age: Int = 0,
    var merchant: Boolean = false,
    var bubble_frame: String? = null,
    var isChat: Boolean = false,
    var top: Int = 0,
    var post_resource: List<String>? = null,
) : Parcelable {

    /**
     * Each Boolean is read back as byte != 0. createStringArrayList gives null when
     * writeStringList was given null, so post_resource keeps its null after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_no)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(gender)
        parcel.writeInt(vip)
        // Writes true as 1 and false as 0, one byte each, to match the != 0 check when the value
        // is read back.
        parcel.writeByte(if (online) 1 else 0)
        parcel.writeByte(if (blocked) 1 else 0)
        parcel.writeByte(if (is_staff) 1 else 0)
        parcel.writeByte(if (mark) 1 else 0)
        parcel.writeInt(age)
        parcel.writeByte(if (merchant) 1 else 0)
        parcel.writeString(bubble_frame)
        parcel.writeByte(if (isChat) 1 else 0)
        parcel.writeInt(top)
        parcel.writeStringList(post_resource)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImUser> {
        override fun createFromParcel(parcel: Parcel): ImUser {
            return ImUser(parcel)
        }

        override fun newArray(size: Int): Array<ImUser?> {
            return arrayOfNulls(size)
        }
    }


}
