/*
 * Formats Doubles as English-locale text, shortening thousands, millions and billions to K, M and
 * B with at most one decimal.
 */
package com.selvavo.app.helper

import android.text.TextUtils
import java.text.NumberFormat
import java.util.Locale

fun Double?.toFormatString(): String {
    return when {
        this == null -> {
            "0"
        }

        // Example: 1,234,567.0 is below B but at least M, so 1.234567 becomes "1.2M"; values under
        // 1000 keep up to two decimals.
        this >= B -> {
            ((this / B).formatDouble(0, 1)) + "B"
        }

        this >= M -> {
            ((this / M).formatDouble(0, 1)) + "M"
        }

        this >= K -> {
            ((this / K).formatDouble(0, 1)) + "K"
        }

        else -> {
            formatDouble(0, 2)
        }
    }
}

private const val K = 1000
private const val M = K * K
private const val B = K * M

fun Double?.formatDouble(min: Int = 2, max: Int = 2): String {
    return NumberFormat.getNumberInstance(Locale.ENGLISH).apply {
        maximumFractionDigits = max
        minimumFractionDigits = min
    }.format(this)
}

fun String.toDoubleString(): String {
    return if (TextUtils.equals(this, "0")) {
        "0.00"
    } else {
        this
    }
}
