package com.fennonia.net.response

import android.text.TextUtils

import com.common.base.common.utils.GsonUtils

/**
 * Uses background when non-empty, else the family avatar in a family room, else the user avatar; a
 * null receiver yields null.
 */
fun LiveBean?.getRoomBackpack(): String? {
    return if (TextUtils.isEmpty(this?.background)) {
        if (isFamilyRoom())
            this?.family?.avatar
        else
            this?.user?.avatar
    } else this?.background
}

fun LiveBean?.isFamilyRoom(): Boolean {
    return this?.family != null
}

fun LiveBean?.toJson(): String? {
    return GsonUtils.getGson().toJson(this)
}
fun String?.toLiveBean(): LiveBean? {
    return GsonUtils.getGson().fromJson<LiveBean>(
        this,
        LiveBean::class.java
    )
}

/**
 * A null receiver or user gives null fields with vip and level 0; identity is 1 only when a family
 * is set.
 */
fun LiveBean?.toLiveBeanUser(): LiveUser {
    return LiveUser(
        id = this?.user?.id,
        nickname = this?.user?.nickname,
        avatar = this?.user?.avatar,
        vip = this?.user?.vip ?: 0,
        level = this?.user?.level ?: 0,
        // staff accounts are marked with user type 2
        user_type = if (this?.user?.is_staff() == true) 2 else 0,
        bubble_frame = this?.user?.bubble_frame,
        icons = this?.user?.icons,
        identity = if (this?.family != null) 1 else null
    )
}
