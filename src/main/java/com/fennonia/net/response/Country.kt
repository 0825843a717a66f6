/*
 * Holds one country's three nullable strings and an integer, and flattens them to and from an
 * Android Parcel.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

data class Country(
    var country:String?,
    var iso:String?,
    var code:String?,
    var free:Int  = 0
):Parcelable {
    /**
     * Reads in the same order writeToParcel writes (country, iso, code, free); reordering either
     * side puts values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(iso)
        parcel.writeString(code)
        parcel.writeInt(free)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild a Country; it hands the Parcel to the secondary
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

}
