/*
 * Groups compile-time string constants; each value is its name in lowercase, except LIVE_CALL and
 * USER_CP.
 */
package com.fennonia.net.body

object EditParams {
    const val NICKNAME = "nickname"
    const val AVATAR = "avatar"
    const val INTRO = "intro"
    const val LANGUAGE = "language"

    const val BIRTHDAY = "birthday"
    /**
     * LIVE_CALL is the only value that is a digit.
     */
    const val LIVE_CALL = "1"

    const val AUTO = "auto"
    const val USER_CP = "cp"
    const val LINK = "link"
    // pk
    const val PK = "pk"
}
