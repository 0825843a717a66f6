/*
 * Mutable data class of seven call fields; opt_time defaults to 0 and every string to null, so an
 * empty constructor works.
 */
package com.fennonia.net.body

data class ActCallBody(
    var action: String? = null, //动作
    var opt_time:Long=0,  //时间
    var sid:String?=null,
    var call_no:String?=null, //这次呼叫的id
    var result:String?=null,
    var result_msg:String?=null,
    var ext:String?=null
)
