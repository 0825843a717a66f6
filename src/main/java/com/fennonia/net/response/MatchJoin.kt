/*
 * Mutable response holder whose fields default to null or zero, except state, which defaults to
 * -1.
 */
package com.fennonia.net.response

data class MatchJoin(
    var public_channel: String? = null,
    var state: Int = -1,
    var disable_reason: String? = null,
    var disable_duration: Int = 0,
    var no_action_times: Int = 0,
)
