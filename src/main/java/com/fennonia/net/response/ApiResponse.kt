/*
 * Wraps a reply's code, message, payload and any thrown error, with chainable handlers on it. Each
 * handler runs its callback only when its test on the code or exception holds (complete always
 * runs) and then returns the same response, so several can be chained and more than one may fire.
 */
package com.fennonia.net.response

import com.fennonia.net.ApiCode
import retrofit2.HttpException

open class ApiResponse<T> {
    var code: Int? = null
    var msg: String? = null
    val data: T? = null
    var exception: Throwable? = null
}

fun <T> ApiResponse<T>.complete(bloc: (msg: String?) -> Unit): ApiResponse<T> {
    bloc(msg)
    return this
}


fun <T> ApiResponse<T>.fail(bloc: (data: ApiResponse<T>) -> Unit): ApiResponse<T> {
    // A null code also fires this, unlike failure, which fires only on exactly API_FAIL.
    if (code == null || code != ApiCode.API_SUCCESS) {
        bloc(this)
    }
    return this
}

fun <T> ApiResponse<T>.failure(bloc: (data: ApiResponse<T>) -> Unit): ApiResponse<T> {
    if (code != null && code == ApiCode.API_FAIL) {
        bloc(this)
    }
    return this
}

fun <T> ApiResponse<T>?.isSuccess(): Boolean {
    if (this != null) {
        if (code != null && code == ApiCode.API_SUCCESS) {
            return true
        }
    }
    return false
}

/** The same test in the forms callers also write: response.isSuccess and isSuccess(response). */
val <T> ApiResponse<T>?.isSuccess: Boolean @JvmName("isSuccessValue") get() = isSuccess()
@JvmName("isSuccessOf") fun <T> isSuccess(response: ApiResponse<T>?): Boolean = response.isSuccess()


fun <T> ApiResponse<T>.loginLose(bloc: () -> Unit): ApiResponse<T> {
    // Code API_ERROR_2 fires directly; any other code falls back to an HttpException whose status
    // equals API_ERROR_401.
    if (code == null || code != ApiCode.API_ERROR_2) {
        if (exception != null && exception is HttpException) {
            if ((exception as HttpException).code() == ApiCode.API_ERROR_401) {
                bloc()
            }
        }
    } else {
        bloc()
    }
    return this
}



fun <T> ApiResponse<T>.loginProhibited(bloc: (data: T?) -> Unit): ApiResponse<T> {
    if (code != null && code == ApiCode.API_ERROR_9) {
        bloc(data)
    }
    return this
}

fun <T> ApiResponse<T>.success(bloc: (data: T?) -> Unit): ApiResponse<T> {
    if (isSuccess()) {
        bloc(data)
    }
    return this
}


fun <T> ApiResponse<T>.toast(bloc: (msg: ApiResponse<T>) -> Unit): ApiResponse<T> {
    // && binds tighter than ||, so this fires for a null code or any code that is neither
    // API_SUCCESS nor API_ERROR_10.
    if (code == null || code != ApiCode.API_SUCCESS && code != ApiCode.API_ERROR_10) {
        bloc(this)
    }
    return this
}
