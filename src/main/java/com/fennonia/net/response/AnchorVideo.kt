/*
 * Parcels as nothing: no bytes are written or read, so every AnchorVideo rebuilt from a Parcel is
 * a fresh default instance.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The anchor's show video; no field of it is read here.
 */
class AnchorVideo() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorVideo> {
        override fun createFromParcel(parcel: Parcel): AnchorVideo {
            return AnchorVideo(parcel)
        }

        override fun newArray(size: Int): Array<AnchorVideo?> {
            return arrayOfNulls(size)
        }
    }
}
