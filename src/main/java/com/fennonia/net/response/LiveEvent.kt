package com.fennonia.net.response

/**
 * 赛事
 * @property id Int
 * @property title String? 标题
 * @property desc String? 描述
 * @property image String? 图标
 * @property countdown Long 到赛事开始剩余时间值
 * @property status Int 状态
 */
class LiveEvent(
    var id: Int = 0,
    var title: String? = null,
    var desc: String? = null,
    var image: String? = null,
    var countdown: Long = 0,
    var status: Int = 0
)
