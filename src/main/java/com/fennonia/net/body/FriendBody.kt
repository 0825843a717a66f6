package com.fennonia.net.body

/**
 * user_id may be null but defaults to 0, so null appears only when passed explicitly.
 */
data class FriendBody(
    var user_id: Int? = 0,
)
