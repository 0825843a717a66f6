package com.fennonia.net.body

/**
 * anonymous cannot be null and starts at 0; id is nullable but also starts at 0.
 */
data class GardenBody(
    var title: String? = null,
    var content: String? = null,
    var media: List<Int?>? = null,
    var tags: List<Int>? = null,
    var anonymous: Int = 0,
    var id: Int? = 0,
)
