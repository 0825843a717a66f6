/*
 * Wraps a single nullable text value, which stays null unless set.
 */
package com.fennonia.net.response

data class TextData(
    var txt: String? = null
)
