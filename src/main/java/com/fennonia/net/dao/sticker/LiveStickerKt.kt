/*
 * Helpers that check whether a sticker is filled in and convert sticker lists to and from JSON
 * with the shared Gson.
 */
@file:JvmName("LiveStickerKt")

package com.fennonia.net.dao.sticker

import com.common.base.common.utils.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * 贴纸是否完整
 */
fun LiveSticker?.isComplete(): Boolean {
    // False for a null receiver, a null or zero giftId or stickerId, or null or empty content.
    return this?.giftId != null && this.giftId != 0 && this.stickerId != null && this.stickerId != 0 && !this.content.isNullOrEmpty()
}

/**
 * List 转 Gson
 */
fun List<LiveSticker>?.toGson(): String {
    return GsonUtils.gson.toJson(this)
}

/**
 * Gson 转 List
 */
fun String?.toLiveStickerList(): List<LiveSticker> {
    // Null or empty input yields a new empty list without calling Gson.
    return takeIf { (this?.length ?: 0) > 0 }?.let {
        val type = object : TypeToken<List<LiveSticker?>?>() {}.type
        val list: List<LiveSticker> = GsonUtils.gson.fromJson(this, type)
        list
    } ?: ArrayList()
}
