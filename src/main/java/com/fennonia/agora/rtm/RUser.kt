package com.fennonia.agora.rtm

import androidx.annotation.Keep

/**
 * The sender of a call message, as the peer shows it.
 */
@Keep
data class RUser(
    var userId: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var vip: Int = 0,
)
