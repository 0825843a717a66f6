/*
 * Holds one feed post as a data class whose equals and hashCode use only id, so collections treat
 * two copies with the same id as one post even when other fields differ. Two nullable-receiver
 * extensions turn a JSON string into a Garden and a Garden back into JSON through the shared
 * GsonUtils.gson.
 */
package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

/**
 * 盆友圈
 */
data class Garden(
    var id: Int = 0,
    var user: SimpleUser? = null,
    var tags: List<Label>? = null,
    var title: String? = null,
    var content: String? = null,
    var content_type: Int = 0,
    var media: List<Media>? = null,
    var media_type: Int = 0,
    var comment_count: Int = 0,
    var star_count: Int = 0,
    //自身是否有点赞
    var is_star: Boolean = false,
    var pub_time: String? = null,
    //匿名（0：否，1：是)
    var anonymous :Int = 0,

    var gift_count : Int = 0,

    var is_sent_gift : Boolean = false,

    var has_new_bbs : Boolean = false,

    var type:Int = 0,

    ) {
    /**
     * These fields live outside the constructor, so the generated copy, toString and component
     * functions ignore them, and copy() resets them to their defaults.
     */
    var content_trans : String? = null
    //是否翻译
    var showTrans: Boolean = false
    var title_trans : String? = null
    var isCollapsed: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Garden

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }
}

/**
 * json转Garden
 */
fun String?.toGarden(): Garden? {
    return GsonUtils.gson.fromJson(this, Garden::class.java)
}

/**
 * garden转json
 */
fun Garden?.toGson(): String? {
    return GsonUtils.gson.toJson(this)
}
