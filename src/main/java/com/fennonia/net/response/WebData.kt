/*
 * Groups an optional AudioH5 list with two volume values, a key, type, position and loop flag.
 */
package com.fennonia.net.response

data class WebData(
    var v: Int = 0,
    var list: List<AudioH5>? = null,
    var volume0: Int = 0,
    var volume1: Int = 0,
    var key: String? = null,
    var type: Int = 0,
    var position: Int = 0,
    var isLoop: Boolean = false
)
