package com.fennonia.net.body

/**
 * content and media are both nullable and start as null.
 */
data class FeedbackBody(
    var content: String? = null,
    var media: String? = null,
)
