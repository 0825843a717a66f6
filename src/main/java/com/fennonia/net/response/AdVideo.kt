package com.fennonia.net.response

/**
 * 视频广告
 * @param rules 视频观看规则
 * @param reward_desc 奖励描述
 * @param reward_placeholder 奖励描述占位
 * @param my_video_list 我的视频列表
 * @param best_video_list 精选视频列表
 */
data class AdVideo(
    val rules: List<String>? = null,
    val reward_desc: String? = null,
    val reward_placeholder: String? = null,
    val my_video_list: List<Media>? = null,
    val best_video_list: List<Media>? = null
)
