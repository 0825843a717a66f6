/*
 * Converts ImUser to and from JSON with the shared Gson instance from GsonUtils.
 */
@file:JvmName("ImUserKt")

package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

fun String?.toImUser(): ImUser? {
    return GsonUtils.gson.fromJson(this, ImUser::class.java)
}

fun ImUser?.toJson(): String? {
    return GsonUtils.gson.toJson(this)
}
