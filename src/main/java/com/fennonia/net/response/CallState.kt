/*
 * Holds an id, a state and an optional channel; id and state must be given.
 */
package com.fennonia.net.response

data class CallState(
    var id: Int,
    var channel: String? = null,
    var state: Int
)
