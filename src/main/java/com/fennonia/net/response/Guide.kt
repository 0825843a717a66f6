/*
 * Plain data holder for one guide entry, with every field nullable and defaulted.
 */
package com.fennonia.net.response

data class Guide (
    var id:Int? = 0,
    var teamNo:String? = null,
    var name:String? = null,
    var desc:String? = null,
    var download_link:String? = null,
    var create_time:Long? = null,
)
