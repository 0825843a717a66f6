/*
 * Media slot where the position is required, while the URL and the image default to null and 0.
 */
package com.fennonia.net.body

data class MediaBody(
    var pos: Int,
    var image_url: String? = null,
    var image: Int = 0,
)
