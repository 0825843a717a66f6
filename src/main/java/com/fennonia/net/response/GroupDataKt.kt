@file:JvmName("GroupDataKt")

package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

fun String?.toGroup(): GroupData?
{
    // Null input returns null; malformed JSON throws.
    return GsonUtils.getGson().fromJson(this, GroupData::class.java)
}

fun GroupData?.toJson(): String?
{
    // A null receiver becomes the text "null".
    return GsonUtils.getGson().toJson(this)
}
