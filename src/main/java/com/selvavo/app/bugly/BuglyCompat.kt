/*
 * Starts Bugly crash reporting with the application context, then tags reports with the device's
 * Android ID and model.
 */
package com.selvavo.app.bugly

import android.content.Context
import com.common.base.common.utils.SystemUtils
import com.tencent.bugly.crashreport.CrashReport

object BuglyCompat {
    fun init(context: Context){
        CrashReport.initCrashReport(context.applicationContext)
        CrashReport.setDeviceId(context, SystemUtils.androidId)
        CrashReport.setDeviceModel(context, SystemUtils.systemModel)
    }
}
