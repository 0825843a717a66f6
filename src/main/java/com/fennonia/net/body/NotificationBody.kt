/*
 * Wraps a single optional notify string, which is null by default.
 */
package com.fennonia.net.body

data class NotificationBody(var notify: String? = null)
