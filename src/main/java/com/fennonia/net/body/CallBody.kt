/*
 * Data class with defaults target_user_id 0, room 0, type 1, confirm true and v 2.
 */
package com.fennonia.net.body

data class CallBody(var target_user_id: Int? =0,  //目标用户id
var room:Int? = 0, //房间号 一般填0
var type:Int = 1,
var confirm:Boolean = true,
var v:Int = 2
    )
