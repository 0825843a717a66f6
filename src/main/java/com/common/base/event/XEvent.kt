package com.common.base.event

/**
 * 类描述：事件中心对象 自定义事件中心 定义 接收任意消息
 */

data class XEvent @JvmOverloads constructor(
    var type: String,
    var value: String? = null
)
