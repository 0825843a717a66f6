package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

/**
 * json转Garden
 */
fun String?.toGarden(): Garden? {
    // Null or empty input returns null; malformed JSON throws instead.
    return GsonUtils.gson.fromJson(this, Garden::class.java)
}

/**
 * garden转json
 */
fun Garden?.toGson(): String? {
    // A null receiver gives the text "null", not a null result.
    return GsonUtils.gson.toJson(this)
}
