/*
 * Carries an audio key, a uri and an integer type, defaulting to null and zero.
 */
package com.fennonia.net.response

data class AudioH5(
    var key: String? = null,
    var uri: String? = null,
    var type: Int = 0
)
