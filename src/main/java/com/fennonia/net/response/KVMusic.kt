/*
 * Carries id, optional title, play and volume; only volume must be passed.
 */
package com.fennonia.net.response

data class KVMusic(
    var id: Int = 0,
    var title: String? = null,
    var play: Int = 0,
    var volume: Int
)
