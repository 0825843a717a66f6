/*
 * Date patterns for the time helpers: month/day-year input and year-first output.
 */
package com.selvavo.app.helper

object TimePattern {

    const val YYYY_MM_DD = "MM/dd-yyyy"
    const val YYYY_MM_DD_HH_MM_SS = "MM/dd-yyyy HH:mm:ss"
    const val YYYY_MM_DD_HH_MM_SS_V2 = "yyyy-MM-dd HH:mm:ss"

}
