/*
 * Holds a live call setting and round-trips it through the shared Gson instance; null or empty
 * strings parse to null.
 */
package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

data class LiveCall(
    var enable: Boolean = false,
    var free: Long = 0L,
    var gift: Gift? = null
)

fun LiveCall?.toGson(): String? {
    return GsonUtils.gson.toJson(this)
}

fun String?.toLiveCall(): LiveCall? {
    if (isNullOrEmpty()) return null
    return GsonUtils.gson.fromJson<LiveCall?>(this, LiveCall::class.java)
}
