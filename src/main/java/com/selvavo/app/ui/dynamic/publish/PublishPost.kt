package com.selvavo.app.ui.dynamic.publish

/**
 * 发布动态数据
 */
data class PublishPost (
    var status: Int = PublishStatus.NORMAL,
    var progress: Int = 0
)
