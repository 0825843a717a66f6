/*
 * Record of a target's id, numeric type and optional avatar.
 */
package com.fennonia.net.response

data class TargetInfo(
    var id: Int = 0,
    var type: Int = 0,
    var avatar: String? = null
)
