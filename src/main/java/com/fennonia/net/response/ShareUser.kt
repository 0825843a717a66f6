package com.fennonia.net.response

/**
 * A user brought in by sharing, with the commission earned from them.
 */
data class ShareUser(
    var id: Int = 0,
    var user_no: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var income: Double = 0.0,
    var total_income: Double = 0.0,
    var inviter: SimpleUser? = null,
)
