/*
 * Width and height pair that Android can pass between components as a Parcelable. The parcel
 * constructor reads the two ints in the order writeToParcel writes them, width then height.
 * Changing one order without the other swaps the values.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

class VideoConfig (
    //宽
    var width: Int = 0,
    //高
    var height: Int = 0
): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<VideoConfig> {
        override fun createFromParcel(parcel: Parcel): VideoConfig {
            return VideoConfig(parcel)
        }

        override fun newArray(size: Int): Array<VideoConfig?> {
            return arrayOfNulls(size)
        }
    }

}
