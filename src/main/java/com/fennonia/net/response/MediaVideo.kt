/*
 * Models a selectable video entry for a list adapter (through SData) that can be passed between
 * components as a Parcelable. The id, user_id and timestamps are nullable, so they go through
 * writeValue and readValue, which keep null across a parcel. The type and duration are primitives
 * written directly. The isSelect flag is UI state that lives outside the constructor, so
 * parceling, equality, hashing and toString all ignore it.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

import com.ixteren.wang.srecyclerview.adapter.SData

data class MediaVideo(
    var type: Int = 0,
    var id: Int? = 0,
    var user_id: Int? = 0,
    var url: String? = null,
    var duration: Long = 0,
    var created_at: Long? = 0,
    var update_at: Long? = 0
) : SData, Parcelable {
    /**
     * This is not parcelled, so an entry rebuilt from a Parcel always starts with false; it is
     * also not copied by copy().
     */
    var isSelect: Boolean = false

    /**
     * The read order must match writeToParcel: a plain int, two nullable boxed Ints, a string, a
     * plain long, then two nullable boxed Longs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readLong(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeValue(id)
        parcel.writeValue(user_id)
        parcel.writeString(url)
        parcel.writeLong(duration)
        parcel.writeValue(created_at)
        parcel.writeValue(update_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaVideo> {
        override fun createFromParcel(parcel: Parcel): MediaVideo {
            return MediaVideo(parcel)
        }

        override fun newArray(size: Int): Array<MediaVideo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null id gives a null data id rather than the string "null".
     */
    override fun dataId(): String? {
        return id?.toString()
    }

    /**
     * Every constructor field is compared, but isSelect is not, so selecting an entry does not
     * change its equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaVideo) return false

        if (type != other.type) return false
        if (id != other.id) return false
        if (user_id != other.user_id) return false
        if (url != other.url) return false
        if (duration != other.duration) return false
        if (created_at != other.created_at) return false
        if (update_at != other.update_at) return false

        return true
    }

    /**
     * Each null field adds 0. With everything null or zero except type = 2, the result is 2
     * multiplied by 31 six times, and overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = type
        result = result * 31 + (id?.hashCode() ?: 0)
        result = result * 31 + (user_id?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + duration.hashCode()
        result = result * 31 + (created_at?.hashCode() ?: 0)
        result = result * 31 + (update_at?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaVideo(type=$type, id=$id, user_id=$user_id, url=$url, duration=$duration, created_at=$created_at, update_at=$update_at)"
    }
}
