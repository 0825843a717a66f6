package com.common.base.network.user

import com.common.base.common.utils.GsonUtils
import com.google.gson.reflect.TypeToken

fun String?.isOneself(): Boolean {
    return User.isOneself(this@isOneself)
}

fun Int?.isOneself(): Boolean {
    // Null stays null here instead of becoming the text "null".
    return User.isOneself(this@isOneself?.toString())
}

/**
 * A familyId of 0 means no family is set, so no value, including 0 or null, counts as the user's
 * family.
 */
fun Int?.isMyFamily(): Boolean {
    return if (User.familyId != 0) {

        if (this@isMyFamily != null) {
            User.familyId == this@isMyFamily
        } else {
            false
        }
    } else false
}
// string -> list
fun String.toList(): List<Int> {
    return GsonUtils.gson.fromJson(
        this,
        object : TypeToken<List<Int?>?>() {}.getType()
    )
}

// list -> string
fun List<Int?>.toJson(): String {
    return GsonUtils.gson.toJson(this)
}
