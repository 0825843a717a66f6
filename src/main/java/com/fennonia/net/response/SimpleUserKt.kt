package com.fennonia.net.response

// staff users are passed on with the value 2
fun SimpleUser?.toLiveUser() = LiveUser(
    this?.id,
    this?.nickname,
    this?.avatar,
    this?.vip ?: 0,
    this?.level ?: 0,
    if (this?.is_staff == true) 2 else 0,
    bubble_frame = this?.bubble_frame,
    icons = this?.icons
)
