/*
 * Holds an invite entry with its user, live members and people count, defaulting to 0 or null.
 */
package com.fennonia.net.response

data class GirlsInvite(
        var id:Int = 0,
        var name:String?=null,
        var type:Int = 0,
        var user:UserB? = null,
        var live_member:List<String>? = null,
        var people:Int = 0,
        )
