/*
 * Pairs a nullable channel string with a required integer type for a request body.
 */
package com.fennonia.net.body

data class VideoFaceBody(var channel: String?, var type: Int)
