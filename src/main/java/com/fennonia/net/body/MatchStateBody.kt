/*
 * Start value plus a timestamp read from the system clock when the object is built.
 */
package com.fennonia.net.body

data class MatchStateBody @JvmOverloads constructor(
    var start: Int = 0,
    var ts: Long = System.currentTimeMillis(),
)
