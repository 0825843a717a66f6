package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One image or video of the anchor's profile: its slot, link, review state and uploaded file id
 * (image), with the reviewer's reason and comment.
 */
data class AnchorMedia(
    var pos: Int = 0,
    var image_url: String? = null,
    var state: Int = 0,
    var image: Int = 0,
    var reason: String? = null,
    var comment: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pos)
        parcel.writeString(image_url)
        parcel.writeInt(state)
        parcel.writeInt(image)
        parcel.writeString(reason)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorMedia> {
        override fun createFromParcel(parcel: Parcel): AnchorMedia {
            return AnchorMedia(parcel)
        }

        override fun newArray(size: Int): Array<AnchorMedia?> {
            return arrayOfNulls(size)
        }
    }
}
