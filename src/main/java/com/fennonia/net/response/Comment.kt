package com.fennonia.net.response

/**
 * The comment a response may carry: a garden comment.
 */
typealias Comment = GardenComment
