package com.fennonia.net.response

open class ApiResponse<T> {
    var code: Int? = null
    var msg: String? = null
    /**
     * Read-only and starts null, so ordinary code can never assign it.
     */
    val data: T? = null
    var exception: Throwable? = null
}
