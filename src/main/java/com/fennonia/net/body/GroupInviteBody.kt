package com.fennonia.net.body

/**
 * No defaults: group_id must be given, while users may be null.
 */
data class GroupInviteBody(
    var group_id: Int,
    var users: List<Int>?,
)
