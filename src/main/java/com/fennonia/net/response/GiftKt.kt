/*
 * Null-tolerant helpers on Gift that convert to and from JSON through the shared Gson instance and
 * default the price and count. They also pick the icon and animation, preferring the second
 * variant when it is non-empty, and map a Gift to a LiveGift.
 */
@file:JvmName("GiftKt")

package com.fennonia.net.response

import android.text.TextUtils

import com.common.base.common.utils.GsonUtils

fun String?.toGift(): Gift? {
    return try {
        // Parse failures are printed and yield null instead of throwing.
        GsonUtils.gson.fromJson<Gift>(this, Gift::class.java)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        null
    }
}

fun Gift?.toJson(): String {
    return GsonUtils.gson.toJson(this)
}

fun Gift?.getPrice(): Double {
    return this?.price ?: 0.0
}

fun Gift?.getCount(): Int {
    return this?.count ?: 1
}

fun Gift?.getIcon(): String? {
    // Null and "" both fall back, so icon2 = "" returns icon.
    return if (TextUtils.isEmpty(this?.icon2)) this?.icon else this?.icon2
}

fun Gift?.getAnim(): String? {
    return if (this?.anim2.isNullOrEmpty()) this?.anim else this?.anim2
}

fun Gift?.toLiveGift(): LiveGift? {
    return this?.let {
        // icon takes the icon2-preferring choice, but anim and anim2 pass through unchanged; a
        // null id or type becomes 0.
        LiveGift(
            id = it.id ?: 0,
            name = it.name,
            icon = getIcon(),
            price = it.price,
            anim = it.anim,
            type = it.type ?: 0,
            anim2 = it.anim2,
            count = it.count,
        )
    }
}
