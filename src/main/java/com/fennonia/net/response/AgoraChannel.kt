package com.fennonia.net.response

/**
 * 频道
 * @param channel 频道
 * @param token token
 */
data class AgoraChannel(
    var channel: String? = null,
    var token: String? = null
)
