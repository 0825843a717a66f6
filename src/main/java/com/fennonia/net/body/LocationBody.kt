/*
 * Mutable holder for a coordinate pair and an optional country, with both coordinates defaulting
 * to 0.0.
 */
package com.fennonia.net.body

data class LocationBody(
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var country: String? = null,
)
