/*
 * Holds one group's fields as a mutable data class, read from and written to JSON by the toGroup
 * and toJson extensions.
 */
package com.fennonia.net.response

/**
 * Some parameters have no default, so no no-arg constructor exists; a parser that skips
 * constructors leaves absent keys at JVM zero values, so trans becomes false and state 0.
 */
data class GroupData(
    var id: Int,
    var type: Int,
    var group_no: String?,
    var name: String? = null,
    var group_name: String?,
    var group_type: Int = 0,
    var password: String?,
    var role: Int = 0,
    var intro: String? = null,
    var avatar: String? = null,
    var member_count: Int = 0,
    var is_join: Boolean = false,
    var rows: List<Member>? = null,
    var members: List<Member>? = null,
    var trans: Boolean = true,
    var group_announcement: GroupNotify? = null,
    var level: Int = 0,
    var options: List<Int>? = null,
    var join: Int = 0,
    var max: Int = 0,
    var state: Int = -1,
    var staff_count: Int = 0,
    var max_staff: Int = 0,
    var access: Int = 0,
    var user_id: Int = 0,
    var action: Boolean = false,
    var admins: List<String>? = null
){

}
