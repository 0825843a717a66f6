/*
 * Holds the numeric codes that ApiEngine compares against ApiResponse.code.
 */
package com.fennonia.net

object ApiCode {
    const val API_SUCCESS = 0
    const val API_FAIL = 1
    const val API_ERROR_2 = 2
    const val API_ERROR_9 = 9
    const val API_ERROR_10 = 10
    const val API_ERROR_404 = 404
    const val API_ERROR_401 = 401
}
