/*
 * Nullable id, room type and type values, each defaulting to zero.
 */
package com.fennonia.net.response

data class LiveState(
    var id: Int? = 0,
    var room_type: Int? = 0,
    var type: Int ?  = 0
)
