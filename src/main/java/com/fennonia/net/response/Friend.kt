/*
 * Represents one friend as a list item. dataId gives id as the item's identity for SData, and
 * equals compares every property so a list can tell changed content from the same item. letter is
 * kept apart from the profile fields but still counts toward equality.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

@Deprecated("没有好友功能")
data class Friend @JvmOverloads constructor(
    var id: String? = null,
    var user_id: String? = null,
    var user_no: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var gender: Int = 0,
    var intro: String? = null,
    var country: String? = null,
    var images: List<String>? = null,
    var is_sent_gift: Boolean = false,
    var online: Boolean = false,
    var vip: Int = 0,

    var letter: String? = null,
) : SData {
    /**
     * Returns id as is, so friends whose id is missing all share a null identity.
     */
    override fun dataId(): String? {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This class check turns away null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as Friend

        if (id != other.id) return false
        if (user_id != other.user_id) return false
        if (user_no != other.user_no) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (gender != other.gender) return false
        if (intro != other.intro) return false
        if (country != other.country) return false
        if (images != other.images) return false
        if (is_sent_gift != other.is_sent_gift) return false
        if (online != other.online) return false
        if (vip != other.vip) return false
        if (letter != other.letter) return false

        return true
    }
}
