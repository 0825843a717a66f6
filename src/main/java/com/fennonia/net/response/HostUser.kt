package com.fennonia.net.response

/**
 * A host in the host list, with the club (group) the host belongs to.
 */
data class HostUser(
    var id: Int = 0,
    var avatar: String? = null,
    var nickname: String? = null,
    var gender: Int = 0,
    var country: String? = null,
    var language: List<Language>? = null,
    var status: Int = 0,
    var group: GroupData? = null,
)
