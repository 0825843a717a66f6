/*
 * Returns the first entry whose non-null room_id equals the receiver, or null when the list is
 * null or nothing matches.
 */
package com.fennonia.net.response

fun Int?.isContain(link: List<LinkMic>?): LinkMic? {
    if (link != null) {
        for (linkMic in link) {
            linkMic.room_id?.let { id->
                if (this == id) {
                    return linkMic
                }
            }
        }
    }
    return null
}
