package com.fennonia.net.response

/**
 * The live room's network (uplink) settings.
 */
data class NetConfig(
    var enable: Boolean = false,
    var period: Int = 0,
    var bad_rate: Int = 0,
    var close: Boolean = false,
)
