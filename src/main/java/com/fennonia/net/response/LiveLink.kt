/*
 * Mutable holder of a type code, a channel and the linked entries.
 */
package com.fennonia.net.response

class LiveLink {
    var type = 0
    var channel: String? = null
    var link: List<LinkMic>? = null

    override fun toString(): String = "LiveLink(type=$type, channel=$channel, link=$link)"

}
