/*
 * Carries four optional strings (start, win, lose, draw) and implements Parcelable by hand so
 * instances can be written to and rebuilt from a Parcel.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

data class PkAnim(
    var start: String? = null,
    var win: String? = null,
    var lose: String? = null,
    var draw: String? = null,
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; changing either order would
     * move values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(win)
        parcel.writeString(lose)
        parcel.writeString(draw)
    }
    /**
     * Android finds the creator through the static CREATOR field, so the companion keeps that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<PkAnim> {
        override fun createFromParcel(parcel: Parcel): PkAnim = PkAnim(parcel)
        override fun newArray(size: Int): Array<PkAnim?> = arrayOfNulls(size)
    }
}
