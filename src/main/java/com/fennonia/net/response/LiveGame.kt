/*
 * Describes a game by id, name, icon and link so it can be shown through SData lists and carried
 * between Android components as a Parcelable. CREATOR rebuilds instances through the parcel
 * constructor.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

import com.ixteren.wang.srecyclerview.adapter.SData

/**
 * 直播游戏数据类
 * @property id Int 游戏id
 * @property name String? 游戏名
 * @property link String? 链接
 * @property icon String? 图标
 */
data class LiveGame(
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var link: String? = null
) : SData, Parcelable {


    /**
     * Reads id, name, icon and link in exactly the order writeToParcel writes them; changing
     * either order swaps fields on restore.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Gives the numeric id as text, so id 0 yields "0", never null.
     */
    override fun dataId(): String? {
        return id.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveGame

        if (id != other.id) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (link != other.link) return false

        return true
    }

    /**
     * Combines fields with multiplier 31, null strings counting as 0; e.g. id 2 with all strings
     * null gives 62, 1922, then 59582.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveGame> {
        override fun createFromParcel(parcel: Parcel): LiveGame {
            return LiveGame(parcel)
        }

        override fun newArray(size: Int): Array<LiveGame?> {
            return arrayOfNulls(size)
        }
    }

}
