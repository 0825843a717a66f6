/*
 * Packs level progress into a Parcel as three ints and reads them back in the same order.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The anchor's level, with the score reached and the score of the next level.
 */
data class Level(
    var level: Int = 0,
    var score: Int = 0,
    var next_score: Int = 0,
) : Parcelable {

    /**
     * The order is level, score, next_score: writing 3, 120 and 200 returns level 3, score 120 and
     * next_score 200 only while both sides keep this order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeInt(score)
        parcel.writeInt(next_score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Level> {
        override fun createFromParcel(parcel: Parcel): Level {
            return Level(parcel)
        }

        override fun newArray(size: Int): Array<Level?> {
            return arrayOfNulls(size)
        }
    }
}
