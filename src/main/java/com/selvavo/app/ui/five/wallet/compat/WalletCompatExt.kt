/*
 * String extensions that convert amounts with the cached exchange rate and check them against
 * configured minimums; all of them read WalletCompat.walletConfig, so results depend on whether
 * loadConfig has completed.
 */
@file:JvmName("WalletCompatKt")

package com.selvavo.app.ui.five.wallet.compat

import com.selvavo.app.helper.formatDouble

// Falls back to the original text when no exchange rate is configured or parsing fails.
fun String?.toCoin(): String? =
    if (!isNullOrEmpty()) try {
        toDouble().let {
            val exchange = WalletCompat.walletConfig?.exchange
            // With wallet 10 and money 2, input "3" gives 10 / 2 * 3 = 15.0 before
            // formatDouble(0).
            if (exchange != null) (exchange.wallet / exchange.money * it).formatDouble(0) else this
        }
    } catch (e: Exception) {
        e.printStackTrace()
        this
    } else this

fun String?.isConfirmExchange(): Boolean {
    if (!isNullOrEmpty()) try {
        // Without a loaded config the minimum defaults to 100.0; null, empty or unparsable text
        // returns false.
        return toDouble() >= (WalletCompat.walletConfig?.exchange?.min ?: 100.0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun String?.isConfirmTransfer(): Boolean {
    if (!isNullOrEmpty()) try {
        return toDouble() >= (WalletCompat.walletConfig?.transfer?.min ?: 100.0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
