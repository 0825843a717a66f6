/*
 * Holds one task: its title, countdown, start and end times, classification and an optional list
 * of TaskReward entries.
 */
package com.fennonia.net.response

data class Task(
        var id: Int = 0,
        var title: String? = null,//任务名称
        var countdown: Long = 0,
        var start_time: Long = 0,//任务开始时间
        var end_time: Long = 0,//任务结束时间
        var classify_name: String? = null,
        var classify: Int = 0,
        var rewards: List<TaskReward>? = null
)
