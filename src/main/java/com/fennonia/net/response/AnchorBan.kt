/*
 * Holds a user's prohibition record and offers a ban test.
 */
package com.fennonia.net.response

data class AnchorBan(
    var id: Int,
    var user_no: String,
    var is_staff: Boolean,
    var is_prohibit: Boolean,
    var prohibit_time: Long,
    var prohibit_reason: String,
    var prohibit_duration: Long
)

/**
 * Needs both the flag and a positive duration; prohibit_time is not checked.
 */
fun AnchorBan.isBan() = is_prohibit && prohibit_duration > 0
