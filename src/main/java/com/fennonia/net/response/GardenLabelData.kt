/*
 * Pairs a max value with an optional list of Label tags.
 */
package com.fennonia.net.response

data class GardenLabelData(
    var max: Int = 0,
    var tags: List<Label>? = null,
)
