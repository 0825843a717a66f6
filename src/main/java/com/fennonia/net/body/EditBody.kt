/*
 * Pairs a field name with its new value; both default to null.
 */
package com.fennonia.net.body

data class EditBody(
    var field: String? = null,
    var value: String? = null,
)
