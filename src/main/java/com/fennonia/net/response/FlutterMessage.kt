/*
 * Carries one message's sender, type, content, channel and send time through an Android Parcel.
 * Writing and reading must follow the same field order, because Parcel returns values by position.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

data class FlutterMessage(
    var senderUserId: String? = null,
    var type: String? = null,
    var content: String? = null,
    var channel: String? = null,
    var sendTime: Long = 0L
) : Parcelable {

    /**
     * Reads four strings and then one long, in the order writeToParcel wrote them; reordering
     * either side shifts every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(senderUserId)
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeString(channel)
        parcel.writeLong(sendTime)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are set.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlutterMessage> {
        override fun createFromParcel(parcel: Parcel): FlutterMessage {
            return FlutterMessage(parcel)
        }

        override fun newArray(size: Int): Array<FlutterMessage?> {
            return arrayOfNulls(size)
        }
    }
}
