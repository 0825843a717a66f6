package com.common.base.common.utils

import android.app.ActivityManager
import android.content.Context
import android.text.format.Formatter
import com.common.base.common.base.App
import com.common.base.utils.LogUtils

/**
 * Reads available and total device RAM in bytes from ActivityManager and logs each value in
 * readable form. Returns 0 when the lookup throws.
 */
object MemoryUtils {
    /***
     * 获取手机可用内存
     * @return long
     */
    fun getPhoneAvlMemorySize(): Long {
        try {
            // If App.instance is null, casting null to ActivityManager throws, so the catch is
            // reached and the method returns 0.
            val am =
                App.instance?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val outInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(outInfo)
            val memory =
                Formatter.formatFileSize(App.instance, outInfo.availMem)
            LogUtils.d("phone memory avail size:$memory")
            return outInfo.availMem
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /***
     * 获取手机总内存
     * @return long
     */
    fun getPhoneMemorySize(): Long {
        try {
            val am =
                App.instance?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val outInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(outInfo)
            val memory =
                Formatter.formatFileSize(App.instance, outInfo.totalMem)
            LogUtils.d("phone memory size:$memory")
            return outInfo.totalMem
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
