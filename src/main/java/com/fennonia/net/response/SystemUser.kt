/*
 * Pairs a nullable hightlinght string with a nullable user number, which defaults to 0.
 */
package com.fennonia.net.response

data class SystemUser(
    var hightlinght:String? = null,
    var user:Int? = 0,
)
