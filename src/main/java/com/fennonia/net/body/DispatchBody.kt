/*
 * Wraps one nullable dispatch_id with no default, so callers must pass it, even null.
 */
package com.fennonia.net.body

data class DispatchBody(var dispatch_id: Int?)
