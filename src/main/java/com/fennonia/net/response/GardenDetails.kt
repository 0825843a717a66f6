/*
 * Groups a user's identity fields, counters, a total and an optional Garden list, each defaulting
 * to zero or null.
 */
package com.fennonia.net.response

data class GardenDetails(
    var user_id: Int = 0,
    var user_no: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var star_count: Int = 0,
    var comment_count: Int = 0,
    var gift_count: Int = 0,
    var total: Int = 0,
    var rows: List<Garden>? = null,
)
