/*
 * Converts DownloadRes to and from JSON through the shared Gson instance, and a null string parses
 * to null.
 */
@file:JvmName("DownloadResKt")

package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

fun String?.toDownloadRes(): DownloadRes? {
    return GsonUtils.gson.fromJson(this, DownloadRes::class.java)
}

fun DownloadRes.toJson(): String {
    return GsonUtils.gson.toJson(this)
}
