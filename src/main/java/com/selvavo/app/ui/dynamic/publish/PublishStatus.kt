package com.selvavo.app.ui.dynamic.publish

// 进度状态
object PublishStatus {
    /**
     * PostProgressView.setData branches on these; other values change nothing.
     */
    const val NORMAL = 0 // 无任务
    const val SUCCESS = 1 // 发布成功
    const val PROGRESS = 2 // 进度
    const val ERROR = 3 // 发布错误
}
