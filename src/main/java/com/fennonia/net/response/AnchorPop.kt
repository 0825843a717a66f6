/*
 * Parcels as nothing: writeToParcel writes no bytes and the Parcel constructor reads none, so
 * unparceling always yields a fresh default instance.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * An anchor income figure; no field of it is read here.
 */
class AnchorPop() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorPop> {
        override fun createFromParcel(parcel: Parcel): AnchorPop {
            return AnchorPop(parcel)
        }

        override fun newArray(size: Int): Array<AnchorPop?> {
            return arrayOfNulls(size)
        }
    }
}
