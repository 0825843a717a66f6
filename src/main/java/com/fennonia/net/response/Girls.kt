/*
 * Extends UserB with country, language, and online, invite and newbie flags.
 */
package com.fennonia.net.response

class Girls : UserB() {
    var country: String? = null
    var language: String? = null
    var online: Boolean = false
    var invite: Boolean = false
    var is_newbie: Boolean = false
}
