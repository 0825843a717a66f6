package com.fennonia.net.response

/**
 * Whether text chat with a user is open, and what unlocking it costs.
 */
data class ImCheck(
    var chat: Boolean = false,
    var chat_price2: Int = 0,
    var transaction: Boolean = false,
)
