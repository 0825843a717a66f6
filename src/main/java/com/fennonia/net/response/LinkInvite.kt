/*
 * Carries an invite id with its timeout value; both default to zero.
 */
package com.fennonia.net.response

data class LinkInvite(
    var id: Int = 0,
    var timeout: Int = 0
)
