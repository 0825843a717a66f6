/*
 * Holds nullable type, pos and value fields, all defaulting to null.
 */
package com.fennonia.net.body

data class AnchorMediaBody(
    var type: Int? = null,
    var pos: Int? = null,
    var value: String? = null
)
