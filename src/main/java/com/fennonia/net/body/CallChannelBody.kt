/*
 * Holds nullable channel and reason strings, both defaulting to null.
 */
package com.fennonia.net.body

data class CallChannelBody(
    var channel:String? = null ,
    var reason:String? = null
)
