/*
 * Holds a report's target id and type, optional reason and media lists, and text.
 */
package com.fennonia.net.body

data class ReportBody(var target_id: Int = 0, var target_type: Int = 0, var reason: List<Int>? = null,
                      var media: List<Int>? = null, var content: String? = null)
