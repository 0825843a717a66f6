/*
 * Moves a car prop through Parcels; the Parcel constructor reads the six fields back in exactly
 * the order writeToParcel writes them.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A car (entry effect) prop: its name, icon, animations (anim2 the mp4) and sound.
 */
data class Car(
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var anim: String? = null,
    var audio: String? = null,
    var anim2: String? = null,
) : Parcelable {

    /**
     * Five of the six fields are strings, so a read order that drifts from writeToParcel would
     * swap texts without any error; a new field must go at the same place in both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(anim)
        parcel.writeString(audio)
        parcel.writeString(anim2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Car> {
        override fun createFromParcel(parcel: Parcel): Car {
            return Car(parcel)
        }

        override fun newArray(size: Int): Array<Car?> {
            return arrayOfNulls(size)
        }
    }
}
