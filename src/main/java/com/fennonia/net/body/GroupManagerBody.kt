package com.fennonia.net.body

/**
 * Both ids are required constructor arguments with no defaults.
 */
data class GroupManagerBody(
    var group_id: Int,
    var user_id: Int,
)
