package com.fennonia.net.response

/**
 * A stored quick-reply message.
 */
data class MessageStore(
    var id: Int = 0,
    var content: String? = null,
)
