package com.fennonia.net.response

/**
 * A user offered for a live link (co-host) or PK, or one on the link blocklist.
 */
data class LinkUser(
    var id: Int = 0,
    var user_no: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var status: Int = 0,
)
