/*
 * Converts between timestamps, date strings and durations. Timestamps go to text through
 * SimpleDateFormat with the default locale. Date strings are parsed with Locale.US and a pattern
 * that defaults to one of the fields below. Durations in seconds become either clock-style text or
 * a single localized unit. Each call builds its own formatter, and the methods share no state
 * except the pattern fields.
 */
package com.common.base.common.utils

import android.annotation.SuppressLint
import android.content.Context
import com.common.base.utils.LogUtils
import io.rong.imkit.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object TimeUtils {
    /**
     * 时间日期格式
     */
    @JvmField
    var TYPE_MM_SS = "mm:ss"
    @JvmField
    var TYPE_HH_MM = "HH:mm"
    @JvmField
    var TYPE_MM_DD = "MM/dd"
    @JvmField
    var TYPE_YYYY_MM_DD = "yyyy/MM/dd"
    var TYPE_YYYY_MM_DD_dot = "yyyy.MM.dd"
    var TYPE_YYYY_MM_DD_HH_MM = "yyyy.MM.dd HH:mm"
    val YYYY_MM_DD_HH_MM_SS = "yyyy/MM/dd HH:mm:ss"


    /**
     * 时间戳转为 格式化时间
     * @param time 时间戳
     * @param pattern 转换格式
     * @return 格式化后的时间，time不大于0时返回空字符串
     */
    @JvmStatic
    fun formatLong2String(time: Long, pattern: String?): String {
        // Zero and negative timestamps give an empty string, so an unset time shows nothing
        // instead of the epoch.
        if (time > 0) {
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            return sdf.format(Date(time))
        }
        return ""
    }

    /**
     * 时间戳转为 格式化时间
     *
     * @param time 时间戳
     * @return
     */
    @JvmStatic
    fun getLong2String(time: Long): String {
        // Picks a format by comparing the timestamp's calendar date with the current one in the
        // default time zone. The same year, month and day gives HH:mm. Any other day in the
        // current year gives MM/dd. Any other year gives yyyy/MM/dd.
        val smdate = Calendar.getInstance()
        smdate.timeInMillis = time
        val bdate = Calendar.getInstance()
        bdate.timeInMillis = System.currentTimeMillis()
        val currentYear = smdate[Calendar.YEAR]
        val currentMonth = smdate[Calendar.MONTH]
        val currentDay = smdate[Calendar.DAY_OF_MONTH]
        val nowYear = bdate[Calendar.YEAR]
        val nowMonth = bdate[Calendar.MONTH]
        val nowDay = bdate[Calendar.DAY_OF_MONTH]
        return if (currentYear == nowYear) {
            if (currentMonth == nowMonth) {
                if (currentDay == nowDay) { //今天
                    return formatLong2String(time, TYPE_HH_MM)
                }
                return formatLong2String(time, TYPE_MM_DD)
            }
            formatLong2String(time, TYPE_MM_DD)
        } else {
            formatLong2String(time, TYPE_YYYY_MM_DD)
        }
    }

    /**
     * 字符串出生日期转为 date
     *
     * @param time 日期字符串
     * @return
     */
    @JvmOverloads
    fun formatString2Date(
        time: String?,
        pattern: String? = TYPE_YYYY_MM_DD_dot
    ): Date {
        // Null or empty input skips parsing entirely. Text that does not match the pattern makes
        // SimpleDateFormat.parse throw ParseException, which this method does not catch.
        var mDate: Date?
        val sdf = SimpleDateFormat(pattern, Locale.US)
        if (time == null || time.isEmpty()) {
            //默认20年前
            val c = Calendar.getInstance()
            // Same day twenty years back, at midnight, built without parsing text.
            c.set(c[Calendar.YEAR] - 20, c[Calendar.MONTH], c[Calendar.DATE], 0, 0, 0)
            c.set(Calendar.MILLISECOND, 0)
            mDate = c.time
        } else {
            mDate = sdf.parse(time)
        }
        return mDate ?: Date()
    }

    /**
     * 字符串日期转为时间戳
     *
     * @param time 日期字符串
     * @return
     */
    @JvmOverloads
    fun formatString2Login(
        time: String,
        pattern: String? = TYPE_YYYY_MM_DD
    ): Long {
        var mDate: Date?
        LogUtils.d("time format:$time")
        val sdf = SimpleDateFormat(pattern, Locale.US)
        // The parsed date is read in the default time zone, and the result is its milliseconds
        // since the epoch.
        mDate = sdf.parse(time)
        return mDate?.time ?: 0
    }

    /**
     * 字符串日期格式化 转为对应时间格式的字符串
     * @param time 日期字符串
     * @return
     */
    @JvmOverloads
    fun formatString2String(
        time: String,
        pattern: String? = TYPE_YYYY_MM_DD
    ): String {
        LogUtils.d("time format:$time")
        val sdf = SimpleDateFormat(pattern, Locale.US)
        // Parsing and formatting with the same pattern normalizes the text, so a month or day
        // written without a leading zero comes back zero-padded.
        var data: Date? = sdf.parse(time);
        if (data != null)
            return sdf.format(data)
        return ""
    }

    @SuppressLint("DefaultLocale")
    fun formatLong2String(time: Long, isHour: Boolean = false, isUnit: Boolean = false): String {
        // time is in seconds. For 3725: hour is 1, minute is (3725 − 3600) / 60 = 2 and second is
        // 5. That gives "01:02:05", or "01h:02m:05s" with isUnit. Without isHour, the hour part is
        // left out when it is zero, so 125 gives "02:05".
        val hour = time / 3600
        val minute = (time - hour * 60 * 60) / 60
        val second = time % 60
        if (isHour) {
            val builder = StringBuilder().append(String.format("%02d", hour))
            if (isUnit) builder.append("h")
            builder.append(":").append(String.format("%02d", minute))
            if (isUnit) builder.append("m")
            builder.append(":").append(String.format("%02d", second))
            if (isUnit) builder.append("s")
            return builder.toString()
        } else {
            val builder = StringBuilder()
            if (hour > 0) {
                builder.append(String.format("%02d", hour))
                if (isUnit) builder.append("h")
                builder.append(":")
            }
            builder.append(String.format("%02d", minute))
            if (isUnit) builder.append("m")
            builder.append(":")
            builder.append(String.format("%02d", second))
            if (isUnit) builder.append("s")
            return builder.toString()
        }
    }

    fun formatLong2String(context: Context?, time: Long): String {
        val hour = time / 3600
        val minute = (time - hour * 60 * 60) / 60
        val second = time % 60
        // Only the largest nonzero unit is returned. For example, 3725 gives "1 " plus the hours
        // string, 125 gives "2 " plus the minutes string, and 0 gives "0 " plus the seconds
        // string.
        if (hour > 0) {
            return StringBuilder().append(hour).append(" ").append(context?.getString(R.string.hours)).toString()
        } else if (minute > 0) {
            return StringBuilder().append(minute).append(" ").append(context?.getString(R.string.minutes)).toString()
        }
        return StringBuilder().append(second).append(" ").append(context?.getString(R.string.seconds)).toString()
    }
}
