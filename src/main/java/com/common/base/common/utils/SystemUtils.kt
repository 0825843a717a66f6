/*
 * Reads device and app details on each call. The values that need App.instance fall back to an
 * empty string, 0 or null when it isn't set.
 */
package com.common.base.common.utils

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.common.base.common.base.App

/**
 * 设备与应用信息
 */
object SystemUtils {

    /**
     * 系统语言，如 en、ar
     */
    @JvmStatic
    fun getSystemLang(): String = Resources.getSystem().configuration.locales[0].language

    /**
     * This is the property form of getSystemLang, which Java sees as systemLang().
     */
    val systemLang: String
        @JvmName("systemLang") get() = getSystemLang()

    /**
     * 应用版本名
     */
    @JvmStatic
    fun getVersionName(): String {
        val context = App.instance ?: return ""
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * 应用版本号
     */
    @JvmStatic
    val versionCode: Int
        get() {
            val context = App.instance ?: return 0
            // The long version code is converted with toInt, which keeps only its low 32 bits.
            return PackageInfoCompat.getLongVersionCode(
                context.packageManager.getPackageInfo(context.packageName, 0)
            ).toInt()
        }

    @JvmStatic
    val androidId: String?
        @SuppressLint("HardwareIds")
        get() = App.instance?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }

    /**
     * 手机型号
     */
    @JvmStatic
    val systemModel: String
        get() = Build.MODEL
}
