/*
 * Room status: id, room type, member strings, people count, type, user id and an optional event.
 */
package com.fennonia.net.response

data class LiveStatus(
    var id: Int = 0,
    var room_type: Int  = 0,
    var members: List<String>? = null,
    var people: Int = 0,
    var type: Int = 0,
    var user_id: Int = 0,
    var event: LiveEvent? = null
)
