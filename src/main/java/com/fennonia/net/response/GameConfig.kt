/*
 * Carries a game's on/off flag, link and optional KVGame through a Parcel. The Parcel constructor
 * reads the fields in the exact order writeToParcel writes them, and CREATOR rebuilds instances
 * from that stream.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

data class GameConfig(var enable: Boolean = false, var game_link: String? = null,var watch: KVGame? = null): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readParcelable(KVGame::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes out as one byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (enable) 1 else 0)
        parcel.writeString(game_link)
        parcel.writeParcelable(watch, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameConfig> {
        override fun createFromParcel(parcel: Parcel): GameConfig {
            return GameConfig(parcel)
        }

        override fun newArray(size: Int): Array<GameConfig?> {
            return arrayOfNulls(size)
        }
    }

}
