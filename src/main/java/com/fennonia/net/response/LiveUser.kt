/*
 * LiveUser holds the display data for one user in a live room and implements SData, so a list
 * adapter can identify an entry by dataId. Equality and hashCode both read the same fields, from
 * id to bubble_frame, which keeps them consistent. The companion create fills an instance from the
 * logged-in User session.
 */
package com.fennonia.net.response

import com.common.base.network.user.User
import com.ixteren.wang.srecyclerview.adapter.SData

data class LiveUser(
    var id: Int? = 0,
    var nickname: String? = null,
    var avatar: String? = null,
    var vip: Int = 0,
    var level: Int = 0,
    var role: Int = 0,
    var car: String? = null,
    var carName: String? = null,
    var carSound: String? = null,
    var manager: Int = 0,
    var bubble_frame: String? = null,
    var user_no: String? = null,
    var icons: List<String?>? = null,
    var family_role: Int? = null,
    var car2: String? = null,
    var enter: String? = null,
) : SData {
    /**
     * Declared in the body rather than the constructor, so copy() leaves channel null on the new
     * instance.
     */
    var channel: String? = null
    override fun dataId(): String? {
        // A null id gives a null dataId; the default id of 0 gives "0".
        return if (id != null) {
            id.toString()
        } else null
    }

    // Only the display-relevant fields take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LiveUser
        // Two users that differ only in user_no, icons, family_role, car2, enter or channel still
        // compare equal.
        if (id != other.id) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (vip != other.vip) return false
        if (level != other.level) return false
        if (role != other.role) return false
        if (car != other.car) return false
        if (carName != other.carName) return false
        if (carSound != other.carSound) return false
        if (manager != other.manager) return false
        if (bubble_frame != other.bubble_frame) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from id, with null counted as 0, then folds in each later field as 31 * result +
        // its hash, with null strings adding 0.
        var result = id ?: 0
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + vip
        result = 31 * result + level
        result = 31 * result + role
        result = 31 * result + (car?.hashCode() ?: 0)
        result = 31 * result + (carName?.hashCode() ?: 0)
        result = 31 * result + (carSound?.hashCode() ?: 0)
        result = 31 * result + manager
        result = 31 * result + (bubble_frame?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Unlike equals, this lists every field, channel included.
        return "LiveUser(id=$id, nickname=$nickname, avatar=$avatar, vip=$vip, level=$level, role=$role, " +
            "car=$car, carName=$carName, carSound=$carSound, manager=$manager, bubble_frame=$bubble_frame, " +
            "user_no=$user_no, icons=$icons, family_role=$family_role, car2=$car2, enter=$enter, channel=$channel)"
    }


    companion object {
        // Builds a LiveUser from the currently logged-in user
        fun create(): LiveUser {
            return LiveUser(
                id = User.userId?.toInt(),
                nickname = User.nickname,
                avatar = User.avatar,
                vip = 0,
                level = User.level,
                role = if (User.anchor) 2 else 0,
                car = User.car,
                carName = User.carName,
                carSound = User.carSound,
                manager = 0,
                bubble_frame = User.bubble,
                icons = User.icons,
                car2 = User.carMP4,
                enter = User.enter,
            )
        }
    }
}
