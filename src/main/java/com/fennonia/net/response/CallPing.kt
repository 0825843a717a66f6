/*
 * Holds a call response's wallet amounts, duration limits, pricing fields and flags, each with a
 * default so it can be built from partial data.
 */
package com.fennonia.net.response

/**
 * The deprecated Int wallet fields sit beside the Double amount fields their messages name, and
 * min_duration defaults to 5 * 60L, which is 300.
 */
data class CallPing(
    var state: Int = 0,
    @Deprecated("使用wallet_amount")
    var wallet: Int = 0,
    var wallet_amount: Double = 0.0,
    @Deprecated("")
    var max_duration: Long = 0,//时长
    var min_duration: Long = 5 * 60L,


    @Deprecated("")
    var countdown_duration: Long = 0,//倒计时时长

    var show_target_wallet: Boolean = false,
    @Deprecated("target_wallet_amount")
    var target_wallet: Int = 0,
    var target_wallet_amount: Double = 0.0,

    var enable_face_detect: Boolean = true,

    var in_price: Int = 0,
    var in_price_duration: Int = 0,
    var rate: Double = 1.0,

    var newer: Boolean = false,

    var info3: String? = null,
    var free: Int = 0
)
