/*
 * Makes a type, id, name and two flags Parcelable, writing them in the order the Parcel
 * constructor reads them, and compares instances by id alone.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

@Deprecated("use Label")
data class GardenLabel(
    var type: Int = 0,
    var id: Int = 0,
    var name: String? = null,
    var selected: Boolean = false,
    var required: Boolean = false
) :
    Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and any non-zero byte becomes
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeByte(if (required) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only id decides equality, so two labels with the same id but different selected states count
     * as equal, unlike the data-class default.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (GardenLabel::class.java != other?.javaClass) return false
        other as GardenLabel
        return id == other.id
    }

    /**
     * Returns id, so labels that are equal share a hash.
     */
    override fun hashCode(): Int {
        return id
    }

    companion object CREATOR : Parcelable.Creator<GardenLabel> {
        override fun createFromParcel(parcel: Parcel): GardenLabel {
            return GardenLabel(parcel)
        }

        override fun newArray(size: Int): Array<GardenLabel?> {
            return arrayOfNulls(size)
        }
    }
}
