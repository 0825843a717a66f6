package com.fennonia.net.response

/**
 * Both fields stay nullable despite their defaults, so readers must handle null.
 */
data class TalkRes(
    //座位号
    var seat: Int? = 0,
    //rtc token
    var rtc_token: String? = "",
)
