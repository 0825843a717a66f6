/*
 * Thin wrappers around Log.d: d writes only while AppBuildConfig.isLog is set, and debug and
 * logDebugValue also require isDebug.
 */
package com.common.base.utils

import android.util.Log
import com.common.base.AppBuildConfig

/**
 * 日志工具：AppBuildConfig.isLog 为 false 时不输出
 */
object LogUtils {

    private const val TAG = "LogUtils"

    @JvmStatic
    fun d(msg: String?) {
        d(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String?) {
        // toString turns a null message into the text "null" instead of passing null to Log.
        if (AppBuildConfig.isLog) Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun l(msg: String?) {
        d(msg)
    }

    @JvmStatic
    fun debug(msg: String?, value: Any? = null) {
        // With no value the message is logged alone; otherwise the value is appended directly,
        // with no separator.
        if (AppBuildConfig.isDebug) d(if (value == null) msg else "$msg$value")
    }

    @JvmStatic
    fun logDebugValue(msg: String?, value: Any?) {
        if (AppBuildConfig.isDebug) d("$msg$value")
    }
}
