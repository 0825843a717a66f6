/*
 * String helpers for user-label and image URLs, for truncating and measuring text, and for the app
 * language. Relative paths and foreign hosts are rewritten against a host taken from User.avatar.
 * When that avatar is missing, the input is returned unchanged.
 */
package com.selvavo.app.helper

import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import com.common.base.common.lang.Lang
import com.common.base.common.lang.LangCompat
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.User
import com.fennonia.net.response.UserLabel
import com.selvavo.app.ui.appContext
import java.net.URL

fun String?.toUserLabel(): UserLabel {
    return UserLabel(url = this).apply {
        // The width comes from the URL's width query parameter, defaulting to 60, and then goes
        // through toPx.
        width = toUrlWidth().toPx()
    }
}

fun String?.toUrlWidth(): Int {
    // For example, "a.png?width=80" gives 80, while a missing or non-numeric parameter gives 60.
    var width = 60
    val queryParameter = if (this != null) Uri.parse(this).getQueryParameter("width") else null
    try {
        width = queryParameter?.toIntOrNull() ?: width
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return width
}

fun String?.toUrl(): String? {
    return if (this == null || startsWith("http")) {
        this
    } else {
        getUrlHost()?.plus(this) ?: this
    }
}

fun String?.toString(length: Int = 15): String? {
    // For example, length 15 on a 20-character string keeps 15 characters plus "...". Shorter
    // strings and null pass through unchanged.
    return if (this != null && this.length > length) {
        try {
            return substring(0, length) + "..."
        } catch (e: Exception) {
            e.printStackTrace()
            this
        }
    } else {
        this
    }
}

fun isAr(): Boolean {
    return TextUtils.equals(LangCompat.lang, Lang.ARABIC.value)
}

fun String?.textWidth(textSize: Float = 12F): Int {
    val paint = Paint()
    paint.textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        textSize,
        appContext.resources.displayMetrics
    )
    // Null measures as an empty string, and a fixed 15 pixels is added to every width.
    return paint.measureText(this ?: "").toInt() + 15
}

/**
 * Rebuilds the origin as https plus the host, dropping any port or other scheme. Null, empty or
 * unparseable input gives an empty string.
 */
private fun String?.toUrlHost(): String {
    return this?.takeIf { it.isNotEmpty() }?.let {
        try {
            "https://" + URL(it).host
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    } ?: ""
}

/**
 * Uses the same derivation as toUrlHost but reads User.avatar, and yields null instead of an empty
 * string.
 */
private fun getUrlHost(): String? {
    return User.avatar?.takeIf { it.isNotEmpty() }?.let {
        try {
            "https://" + URL(User.avatar).host
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

fun String?.toAppUrl(): String? {
    this?.takeIf { it.isNotEmpty() }?.let {url ->
        try {
            val host = getUrlHost()
            if (!host.isNullOrEmpty()) {
                val urlHost = url.toUrlHost()
                if (urlHost.isNotEmpty() && !TextUtils.equals(urlHost, host)) {
                    return url.replace(urlHost, host)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return this
}

/**
 * Each entry goes through toInt, which throws on non-numeric text. A null list serialises as an
 * empty JSON array.
 */
fun List<String>?.toJsonIntStr(): String {
    val intList = ArrayList<Int>()
    this?.forEach {
        intList.add(it.toInt())
    }
    return GsonUtils.gson.toJson(intList)
}
