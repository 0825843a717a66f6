package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

/**
 * A moment's comment has the same fields as a garden comment.
 */
typealias MomentComment = GardenComment

fun MomentComment?.toGson(): String? {
    return GsonUtils.gson.toJson(this)
}

fun String?.toMomentComment(): MomentComment? {
    return GsonUtils.gson.fromJson(this, MomentComment::class.java)
}
