/*
 * Converts dates between month/day-year text and Date objects or year-first timestamps, and turns
 * a count of seconds into days. It uses US locale and the default time zone.
 */
package com.selvavo.app.helper

import com.common.base.utils.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

fun String?.formatTime2Data(): Date {

    this?.apply {
        LogUtils.d("time format:$this")
        // Null input gives the current date, and text that does not match the pattern throws
        // ParseException to the caller.
        return SimpleDateFormat(TimePattern.YYYY_MM_DD, Locale.US).parse(this) ?: Date()
    }

    return Date()
}

fun String?.formatTimeEnd2String(): String? {
    // The last second of the day is appended, so MM/dd-yyyy input is output as yyyy-MM-dd
    // 23:59:59.
    val timeFormat = "${this} 23:59:59"
    LogUtils.d("time format end:${timeFormat}")
    val formatSDF = SimpleDateFormat(TimePattern.YYYY_MM_DD_HH_MM_SS, Locale.US)
    val date = formatSDF.parse(timeFormat)
    // applyPattern returns Unit, so this let only orders the pattern switch before the same
    // formatter reformats the parsed date.
    val format =
        formatSDF.applyPattern(TimePattern.YYYY_MM_DD_HH_MM_SS_V2).let {
            date?.let {
                formatSDF.format(date)
            }
        }
    LogUtils.d("time format end result:$format")
    return format
}

fun String?.formatTimeStart2String(): String? {
    val timeFormat = "${this} 00:00:00"
    LogUtils.d("time format start:${timeFormat}")
    val formatSDF = SimpleDateFormat(TimePattern.YYYY_MM_DD_HH_MM_SS, Locale.US)
    val date = formatSDF.parse(timeFormat)
    val format =
        formatSDF.applyPattern(TimePattern.YYYY_MM_DD_HH_MM_SS_V2).let {
            date?.let {
                formatSDF.format(date)
            }
        }
    LogUtils.d("time format start result:$format")

    return format
}

fun getTodayTime(): String {
    val now = System.currentTimeMillis()
    return SimpleDateFormat(TimePattern.YYYY_MM_DD, Locale.US).format(now)
}

fun Long.toDay(): Int {
    if (this > 0) {
        // The receiver is read as seconds. Up to one day gives 0, and more rounds up, so 90000 s
        // is about 1.04 days and gives 2.
        val clock = this / (24 * 60 * 60.0)
        if (clock > 1) {
            return ceil(clock).toInt()
        }
    }
    return 0
}
