/*
 * Reads the count from a possibly null body, falling back to 0, and serializes a body with the
 * shared Gson instance.
 */
@file:JvmName("LuckyBodyKt")

package com.fennonia.net.body

import com.common.base.common.utils.GsonUtils

fun LuckyBody?.getNum(): Int {
    return this?.num ?: 0
}

fun LuckyBody.toJson(): String = GsonUtils.gson.toJson(this)
