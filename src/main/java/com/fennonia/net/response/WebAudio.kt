/*
 * Pairs an integer type code with an optional WebData payload.
 */
package com.fennonia.net.response

data class WebAudio(
    var type: Int = 0,
    var data: WebData? = null
)
