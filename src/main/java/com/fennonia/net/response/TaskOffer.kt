/*
 * Pairs a reward value with a total value, both defaulting to zero.
 */
package com.fennonia.net.response

data class TaskOffer(
        var reward_value: Int = 0,
        var total_value: Int = 0
)
