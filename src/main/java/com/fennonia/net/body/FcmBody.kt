package com.fennonia.net.body

/**
 * fcm starts as null when no value is passed.
 */
data class FcmBody(
    var fcm: String? = null,
)
