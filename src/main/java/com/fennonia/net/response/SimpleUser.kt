/*
 * SimpleUser is a user record that can be shown in a list adapter through SData and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must read and write
 * the same fields in the same order, or every field after a mismatch is read wrong. equals and
 * hashCode compare only the fields from id through intro. toString prints every field.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable
import com.ixteren.wang.srecyclerview.adapter.SData

/**
 * status has no default, so every direct construction must pass it, while all other parameters can
 * be left out.
 */
data class SimpleUser(
    var id: Int = 0,
    var user_no: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var gender: Int = 0,
    var age: Int = 0,
    var vip: Int = 0,
    var is_staff: Boolean = false,
    var country: String? = null,
    var follow: Boolean = false,
    var follow_count: Int = 0,
    var follower_count: Int = 0,
    var blocked: Boolean = false,
    var level: Int = 0,
    var status: Int,
    var sort: Int = 0,
    var avatar_frame: String? = null,
    var is_admin: Boolean = false,
    var bubble_frame: String? = null,
    var beauty: Boolean = false,
    var merchant: Boolean = false,
    var intro: String? = null,
    var icons: List<String>? = null,
    var income_price: Int = 0,
    var family: FamilyInfo? = null,
    var group: GroupData? = null,
    var post_resource: List<String>? = null,
    var badge: List<String>? = null,

    ) : SData, Parcelable {

    // family, group, post_resource and badge are not parcelled and keep their defaults
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt()
    ) {
    }

    /**
     * The adapter identifies a row by this string, so two users with the same id share a key even
     * if other fields differ.
     */
    override fun dataId(): String? {
        return id.toString()
    }

    /**
     * Only the fields from id through intro are compared, so users that differ only in icons,
     * income_price, family, group, post_resource or badge are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass is never equal to a plain
        // SimpleUser.
        if (javaClass != other?.javaClass) return false

        other as SimpleUser

        if (id != other.id) return false
        if (user_no != other.user_no) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (gender != other.gender) return false
        if (age != other.age) return false
        if (vip != other.vip) return false
        if (is_staff != other.is_staff) return false
        if (country != other.country) return false
        if (follow != other.follow) return false
        if (follow_count != other.follow_count) return false
        if (follower_count != other.follower_count) return false
        if (blocked != other.blocked) return false
        if (level != other.level) return false
        if (status != other.status) return false
        if (sort != other.sort) return false
        if (avatar_frame != other.avatar_frame) return false
        if (is_admin != other.is_admin) return false
        if (bubble_frame != other.bubble_frame) return false
        if (beauty != other.beauty) return false
        if (merchant != other.merchant) return false
        if (intro != other.intro) return false

        return true
    }

    /**
     * The hash uses the same fields as equals, so equal users always hash alike. Each step
     * multiplies by 31 and adds the next field; with id 3 and user_no null, the first two steps
     * give 3 and then 93.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (user_no?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + gender
        result = 31 * result + age
        result = 31 * result + vip
        // Booleans map to 1231 or 1237, the same values java.lang.Boolean.hashCode uses.
        result = 31 * result + if (is_staff) 1231 else 1237
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + if (follow) 1231 else 1237
        result = 31 * result + follow_count
        result = 31 * result + follower_count
        result = 31 * result + if (blocked) 1231 else 1237
        result = 31 * result + level
        result = 31 * result + status
        result = 31 * result + sort
        result = 31 * result + (avatar_frame?.hashCode() ?: 0)
        result = 31 * result + if (is_admin) 1231 else 1237
        result = 31 * result + (bubble_frame?.hashCode() ?: 0)
        result = 31 * result + if (beauty) 1231 else 1237
        result = 31 * result + if (merchant) 1231 else 1237
        result = 31 * result + (intro?.hashCode() ?: 0)
        return result
    }

    /**
     * Unlike equals, this prints every field, including family, group and the lists.
     */
    override fun toString(): String {
        return "SimpleUser(id=$id, user_no=$user_no, nickname=$nickname, avatar=$avatar, gender=$gender, age=$age, vip=$vip, is_staff=$is_staff, country=$country, follow=$follow, follow_count=$follow_count, follower_count=$follower_count, blocked=$blocked, level=$level, status=$status, sort=$sort, avatar_frame=$avatar_frame, is_admin=$is_admin, bubble_frame=$bubble_frame, beauty=$beauty, merchant=$merchant, intro=$intro, icons=$icons, income_price=$income_price, family=$family, group=$group, post_resource=$post_resource, badge=$badge)"
    }

    /**
     * The order here is the wire format, and the Parcel constructor reads it back in the same
     * order. Adding a field means adding it at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(user_no)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(gender)
        parcel.writeInt(age)
        parcel.writeInt(vip)
        // Each Boolean is written as one byte, and the constructor reads it back as true when the
        // byte is not zero.
        parcel.writeByte(if (is_staff) 1 else 0)
        parcel.writeString(country)
        parcel.writeByte(if (follow) 1 else 0)
        parcel.writeInt(follow_count)
        parcel.writeInt(follower_count)
        parcel.writeByte(if (blocked) 1 else 0)
        parcel.writeInt(level)
        parcel.writeInt(status)
        parcel.writeInt(sort)
        parcel.writeString(avatar_frame)
        parcel.writeByte(if (is_admin) 1 else 0)
        parcel.writeString(bubble_frame)
        parcel.writeByte(if (beauty) 1 else 0)
        parcel.writeByte(if (merchant) 1 else 0)
        parcel.writeString(intro)
        // A null icons list is written as a null marker, and createStringArrayList then returns
        // null, so null survives the round trip.
        parcel.writeStringList(icons)
        parcel.writeInt(income_price)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds a SimpleUser from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SimpleUser> {
        override fun createFromParcel(parcel: Parcel): SimpleUser {
            return SimpleUser(parcel)
        }

        /**
         * The array holds size null slots, which the caller fills.
         */
        override fun newArray(size: Int): Array<SimpleUser?> {
            return arrayOfNulls(size)
        }
    }


}
