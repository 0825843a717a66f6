/*
 * Holds chat content and an integer state, which Android can write to a Parcel and rebuild through
 * CREATOR.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

data class AutoChat(
    var content: String? = null,
    var state: Int
) : Parcelable {
    /**
     * Reads content first and then state, the same order writeToParcel writes them; changing one
     * order without the other misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoChat> {
        override fun createFromParcel(parcel: Parcel): AutoChat {
            return AutoChat(parcel)
        }

        override fun newArray(size: Int): Array<AutoChat?> {
            return arrayOfNulls(size)
        }
    }
}
