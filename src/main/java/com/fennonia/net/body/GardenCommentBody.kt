package com.fennonia.net.body

/**
 * Both ids cannot be null and start at 0; content may be null.
 */
data class GardenCommentBody(
    var id: Int = 0,
    var comment_id: Int = 0,
    var content: String? = null,
)
