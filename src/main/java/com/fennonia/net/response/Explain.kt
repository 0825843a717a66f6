/*
 * Holds a nullable title and text pair, both defaulting to null.
 */
package com.fennonia.net.response

data class Explain(
        var title: String? = null,
        var text: String? = null
)
