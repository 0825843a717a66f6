/*
 * Describes one group notice with author and timing fields, keyed for the SData adapter by its id,
 * and passes between Android components by writing its ten constructor fields to a Parcel and
 * reading them back in the same order.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

import com.ixteren.wang.srecyclerview.adapter.SData

data class GroupNotify(
    var id: Int? = 0,
    var group_id: Int? = 0,
    var title: String? = null,
    var content: String? = null,
    var user_id: Int? = 0,
    var user_nickname: String? = null,
    var user_avatar: String? = null,
    var is_top: Int? = 0,
    var created_at: Long = 0,
    var update_at: Long = 0
) : SData, Parcelable {
    /**
     * These three translation fields sit outside the constructor, so equals, hashCode, copy and
     * the parcel leave them out, and they reset to defaults after unparceling.
     */
    var showTrans: Boolean = false
    var title_trans: String? = null
    var content_trans: String? = null
    /**
     * Returns null when id is null; otherwise 42 becomes "42".
     */
    override fun dataId(): String? = id?.toString()

    /**
     * Reads must follow writeToParcel field for field, and a written null Int reads back as null
     * through the safe cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null Int distinct from zero, which writeInt could not.
        parcel.writeValue(id)
        parcel.writeValue(group_id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeValue(user_id)
        parcel.writeString(user_nickname)
        parcel.writeString(user_avatar)
        parcel.writeValue(is_top)
        parcel.writeLong(created_at)
        parcel.writeLong(update_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupNotify> {
        override fun createFromParcel(parcel: Parcel): GroupNotify {
            return GroupNotify(parcel)
        }

        override fun newArray(size: Int): Array<GroupNotify?> {
            return arrayOfNulls(size)
        }
    }
}
