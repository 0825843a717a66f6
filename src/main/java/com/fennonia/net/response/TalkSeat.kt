/*
 * Mutable holder of a seat number list and a title, both nullable.
 */
package com.fennonia.net.response

class TalkSeat {
    var seat: List<Int>? = null
    var title: String? = null
}
