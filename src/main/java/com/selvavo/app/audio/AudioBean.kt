/*
 * Holds one audio track's metadata as a mutable data class that can be sent through a Parcel and
 * shown in an adapter that keys items by SData's dataId. The parcel constructor and writeToParcel
 * must agree on field order: six strings, then two longs.
 */
package com.selvavo.app.audio

import android.os.Parcel
import android.os.Parcelable

import com.ixteren.wang.srecyclerview.adapter.SData

data class AudioBean(
    var id: String? = null,
    var title: String? = null,
    var album: String? = null,
    var artist: String? = null,
    var url: String? = null,
    var path: String? = null,
    var duration: Long = 0L,
    var time: Long = 0L,
) : SData, Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side would
     * shift values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    /**
     * The item key is id, which is null when the bean was built without one.
     */
    override fun dataId(): String? {
        return id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(album)
        parcel.writeString(artist)
        parcel.writeString(url)
        parcel.writeString(path)
        parcel.writeLong(duration)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioBean> {
        override fun createFromParcel(parcel: Parcel): AudioBean {
            return AudioBean(parcel)
        }

        override fun newArray(size: Int): Array<AudioBean?> {
            return arrayOfNulls(size)
        }
    }
}
