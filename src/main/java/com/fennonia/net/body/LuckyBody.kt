/*
 * Groups a gift, its count and the target users; originId is nullable yet defaults to 0.
 */
package com.fennonia.net.body

import com.fennonia.net.response.Gift
import com.fennonia.net.response.LiveUser

data class LuckyBody(
    var targetIds: List<LiveUser>? = null,
    var gift: Gift? = null,
    var num: Int = 0,
    var originId: Int? = 0,
    var channel: String? = null,
)
