package com.fennonia.net.response

/**
 * A user in the follow, follower, search and income lists.
 */
data class Personal(
    var id: String? = null,
    var user_no: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var gender: Int = 0,
    var age: Int = 0,
    var vip: Int = 0,
    var online: Boolean = false,
    var lang: String? = null,
    var is_staff: Boolean = false,
    var newer: Boolean = false,
    var payer: Boolean = false,
    var country: String? = null,
)
