/*
 * Null-tolerant extensions on game and user records.
 */
package com.fennonia.net.response

fun KVGame?.getMiniRatio(): Double {
    // Null or non-positive mini_ratio yields 1.0; e.g. 0.5 stays 0.5.
    if (this != null && this.mini_ratio > 0) {
        return this.mini_ratio
    }
    return 1.0
}

fun KVUser?.toLiveUser(): LiveUser {
    return LiveUser(
        this?.id, this?.nickname, this?.avatar, 0, this?.level ?: 0,
        if (this?.staff == true) {
            2
        } else {
            0
        }
    )
}
