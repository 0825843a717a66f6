/*
 * Plain mutable record of a talk configuration: level and score progress, end time, and an enable
 * flag with reason.
 */
package com.fennonia.net.response

data class TalkConfig(
    var id: Int = 0,
    var min: Int = 0,
    var hit_icon: String? = "",
    var level: Int = 0,
    var level_score: Int = 0,
    var next_level_score: Int = 0,
    var name: String? = "",
    var end_time: Int = 0,
    var enable: Boolean = false,
    var reason: String? = null,
)
