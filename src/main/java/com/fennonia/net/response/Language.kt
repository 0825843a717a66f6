/*
 * Passes a language entry through Parcels as two nullable strings.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A language the anchor speaks well.
 */
data class Language(
    var id: String? = null,
    var language: String? = null,
) : Parcelable {

    /**
     * Both fields are strings, so reading them in the other order would silently swap id and
     * language; this order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(parcel)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
