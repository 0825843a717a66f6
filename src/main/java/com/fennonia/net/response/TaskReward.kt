/*
 * Describes one reward: its types, value, progress counts, claimed and finished flags,
 * descriptions and time window.
 */
package com.fennonia.net.response

/**
 * Flags default to false, numbers to zero and descriptions to null.
 */
data class TaskReward(
        var id: Int = 0,
        var type: Int = 0,
        var reward_type: Int = 0,
        var reward_value: Int = 0,
        var offered: Boolean = false, //是否已领取
        var finished: Boolean = false,
        var total: Int = 0,
        var completed_num: Int = 0,
        var reward_desc: String? = null,
        var reward_desc_html: String? = null,
        var start_time: Long = 0,//任务开始时间
        var end_time: Long = 0//任务结束时间
)
