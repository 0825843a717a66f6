/*
 * Holds a fandom's id, name, avatar and member count; strings default null.
 */
package com.fennonia.net.response

class LiveFandom {
    var id: String? = null
    var name: String? = null
    var memberCount = 0
    var avatar: String? = null
}
