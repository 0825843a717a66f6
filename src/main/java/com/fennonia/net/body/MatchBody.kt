/*
 * Match state plus a millisecond timestamp taken at construction; @JvmOverloads gives Java the
 * default-filling constructors.
 */
package com.fennonia.net.body

data class MatchBody @JvmOverloads constructor(
    var state: Int = 0,
    var ts: Long = System.currentTimeMillis(), //时间戳到毫秒
)
