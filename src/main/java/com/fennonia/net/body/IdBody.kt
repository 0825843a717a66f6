package com.fennonia.net.body

/**
 * id is nullable yet defaults to 0, so null comes only when passed explicitly.
 */
data class IdBody(
    var id: Int? = 0,
)
