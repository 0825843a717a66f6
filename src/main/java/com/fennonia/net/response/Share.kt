/*
 * Packs share terms and invite counts into a Parcel and rebuilds them in the same order.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Share and invite terms (link, rates, reward) and the counts of visitors, downloads and recharges.
 */
data class Share(
    var link: String? = null,
    var income_rate: String? = null,
    var slave_rate: String? = null,
    var float_reward: Double = 0.0,
    var visitor_count: Int = 0,
    var download_count: Int = 0,
    var recharged_count: Int = 0,
) : Parcelable {

    /**
     * The order is three strings, then float_reward as a double, then the visitor, download and
     * recharge counts as ints. Because the types are mixed, a wrong order misreads values rather
     * than just swapping texts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(income_rate)
        parcel.writeString(slave_rate)
        parcel.writeDouble(float_reward)
        parcel.writeInt(visitor_count)
        parcel.writeInt(download_count)
        parcel.writeInt(recharged_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Share> {
        override fun createFromParcel(parcel: Parcel): Share {
            return Share(parcel)
        }

        override fun newArray(size: Int): Array<Share?> {
            return arrayOfNulls(size)
        }
    }
}
