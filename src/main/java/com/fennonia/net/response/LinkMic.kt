/*
 * Pairs a room id with a mic flag that defaults to true.
 */
package com.fennonia.net.response

class LinkMic {
    var room_id: Int = 0
    var mic: Boolean = true
}
