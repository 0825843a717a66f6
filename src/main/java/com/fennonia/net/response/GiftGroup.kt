/*
 * A named, described group of gifts; any field may be null.
 */
package com.fennonia.net.response

data class GiftGroup(
    var name: String? = null,
    var desc: String? = null,
    var data: List<Gift>? = null
)
