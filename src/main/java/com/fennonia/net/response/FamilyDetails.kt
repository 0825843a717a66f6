/*
 * Lets a family's info plus three URL strings be packed into an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

data class FamilyDetails(
        var family: FamilyInfo? = null,
        var url: String? = null,
        var task_url: String? = null,
        var mark_url: String? = null
) : Parcelable {
        /**
         * Read order must mirror writeToParcel exactly; swapping two readString calls would
         * silently exchange the URL fields.
         */
        constructor(parcel: Parcel) : this(
                parcel.readParcelable(FamilyInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(family, flags)
                parcel.writeString(url)
                parcel.writeString(task_url)
                parcel.writeString(mark_url)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<FamilyDetails> {
                override fun createFromParcel(parcel: Parcel): FamilyDetails {
                        return FamilyDetails(parcel)
                }

                /**
                 * Returns null-filled slots for the caller to fill.
                 */
                override fun newArray(size: Int): Array<FamilyDetails?> {
                        return arrayOfNulls(size)
                }
        }
}
