/*
 * Pairs a nullable dispatch_id with a required integer reason; neither has a default.
 */
package com.fennonia.net.body

data class DispatchHangUpBody(var dispatch_id: Int?,var reason: Int)
