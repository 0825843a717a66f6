/*
 * Parcelable noise-reduction setting holding an on/off flag and an integer mode.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * AI降噪配置
 * @param enable 是否开启
 * @param mode 降噪模式
 */
data class AiNoiseConfig(
    var enable: Boolean = false,
    var mode: Int = 0
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, so reordering either side corrupts
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean travels as a byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (enable) 1 else 0)
        parcel.writeInt(mode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AiNoiseConfig> {
        override fun createFromParcel(parcel: Parcel): AiNoiseConfig {
            return AiNoiseConfig(parcel)
        }

        override fun newArray(size: Int): Array<AiNoiseConfig?> {
            return arrayOfNulls(size)
        }
    }
}
