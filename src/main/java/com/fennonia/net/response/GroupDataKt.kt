/*
 * Converts between JSON strings and GroupData in both directions through the shared Gson instance.
 */
@file:JvmName("GroupDataKt")

package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

fun String?.toGroup(): GroupData?
{
    return GsonUtils.gson.fromJson(this, GroupData::class.java)
}

fun GroupData?.toJson(): String?
{
    return GsonUtils.gson.toJson(this)
}
