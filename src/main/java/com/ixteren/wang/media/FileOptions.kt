/*
 * Global mutable settings shared by every caller; FileCompat reads the video duration bounds on
 * each query.
 */
package com.ixteren.wang.media

/**
 * 媒体选择的设置：视频时长范围（毫秒），图片宽高（0 为不限）
 */
object FileOptions {
    @JvmStatic
    var videoMinTime: Int = 3000

    @JvmStatic
    var videoMaxTime: Int = 15000

    @JvmStatic
    var width: Int = 0

    @JvmStatic
    var height: Int = 0
}
