/*
 * Pairs text with a target for a translation request; both default to null.
 */
package com.fennonia.net.body

data class TranslateBody(var target: String? = null, var text: String? = null)
