/*
 * Models a family record that can travel between Android components as a Parcelable and can also
 * serve as its own DiffUtil callback for list updates. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, and CREATOR rebuilds instances through that
 * constructor. equals and hashCode cover every field except room. The toWealthProgress extension
 * turns the wealth fields into a whole-number percentage for a progress display.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.ixteren.wang.srecyclerview.adapter.SData

data class FamilyInfo(
    var id: Int? = null,
    var family_no: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var level: Int? = null,
    var member: Int = 0,
    var woman_ratio: Double = 0.0,
    var role: Int? = null,
    var intro: String? = null,
    var created_at: String? = null,
    var max_mem: Int = 0, //当前家族的最大人数限制
    var now_wealth: Double = 0.0,//当前的等级财富
    var next_level: Int = 0,//下一个等级
    var next_wealth: Double = 0.0,//下一个等级的财富，
    var chat_roomid: Int = 0,
    var type: Int = 0,
    var day_rank: Int = 0, //日榜排行
    var week_rank: Int = 0,  //周榜排行
    var room: FamilyRoomBean? = null
) : DiffUtil.ItemCallback<FamilyInfo>(), SData, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Nullable Ints go through
     * readValue, so a written null comes back as null instead of 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(FamilyRoomBean::class.java.classLoader)
    ) {
    }

    /**
     * Any field added, removed or reordered here must change the Parcel constructor the same way,
     * or every later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(family_no)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeValue(level)
        parcel.writeInt(member)
        parcel.writeDouble(woman_ratio)
        parcel.writeValue(role)
        parcel.writeString(intro)
        parcel.writeString(created_at)
        parcel.writeInt(max_mem)
        parcel.writeDouble(now_wealth)
        parcel.writeInt(next_level)
        parcel.writeDouble(next_wealth)
        parcel.writeInt(chat_roomid)
        parcel.writeInt(type)
        parcel.writeInt(day_rank)
        parcel.writeInt(week_rank)
        // room goes last and may be null; it is written through its own Parcelable implementation.
        parcel.writeParcelable(room, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches items by full equality rather than by id. An item whose fields change is therefore
     * treated as a different item, not an updated one.
     */
    override fun areItemsTheSame(oldItem: FamilyInfo, newItem: FamilyInfo) = oldItem == newItem

    override fun areContentsTheSame(oldItem: FamilyInfo, newItem: FamilyInfo) = oldItem == newItem

    /**
     * Returns null when id is null, so items without an id have no identifier here.
     */
    override fun dataId(): String? {
        return id?.toString()
    }

    // room is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a FamilyInfo.
        if (javaClass != other?.javaClass) return false
        other as FamilyInfo
        if (id != other.id) return false
        if (family_no != other.family_no) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (level != other.level) return false
        if (member != other.member) return false
        if (woman_ratio != other.woman_ratio) return false
        if (role != other.role) return false
        if (intro != other.intro) return false
        if (created_at != other.created_at) return false
        if (max_mem != other.max_mem) return false
        if (now_wealth != other.now_wealth) return false
        if (next_level != other.next_level) return false
        if (next_wealth != other.next_wealth) return false
        if (chat_roomid != other.chat_roomid) return false
        if (type != other.type) return false
        if (day_rank != other.day_rank) return false
        return week_rank == other.week_rank
    }

    /**
     * Uses the same fields as equals, so room is excluded here too. A null Int or String adds 0,
     * matching how equals treats two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = id ?: 0
        result = 31 * result + (family_no?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (level ?: 0)
        result = 31 * result + member
        result = 31 * result + woman_ratio.hashCode()
        result = 31 * result + (role ?: 0)
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + (created_at?.hashCode() ?: 0)
        result = 31 * result + max_mem
        result = 31 * result + now_wealth.hashCode()
        result = 31 * result + next_level
        result = 31 * result + next_wealth.hashCode()
        result = 31 * result + chat_roomid
        result = 31 * result + type
        result = 31 * result + day_rank
        result = 31 * result + week_rank
        return result
    }

    /**
     * Declared as a companion object named CREATOR so the Parcelable mechanism can find it.
     */
    companion object CREATOR : Parcelable.Creator<FamilyInfo> {
        override fun createFromParcel(parcel: Parcel): FamilyInfo {
            return FamilyInfo(parcel)
        }

        override fun newArray(size: Int): Array<FamilyInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * A null receiver returns 0. For example, now_wealth 250 and next_wealth 1000 give 25. With
 * now_wealth 1, the ratio is 0.1, which is raised to 1 so that any positive progress shows. If
 * both values are 0, the result is NaN, which fails the check and returns 0.
 */
fun FamilyInfo?.toWealthProgress(): Int {
    if (this != null) {
        val progress = (now_wealth / next_wealth) * 100
        if (progress > 0) {
            return Math.max(progress.toInt(), 1)
        }
    }
    return 0
}
