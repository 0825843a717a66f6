/*
 * Fetches the wallet configuration through ApiEngine on a Main-dispatcher coroutine and keeps a
 * successful result in a shared field that other code reads synchronously.
 */
package com.selvavo.app.ui.five.wallet.compat

import com.fennonia.net.ApiEngine
import com.fennonia.net.response.WalletConfig
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WalletCompat {
    /**
     * Stays null until a successful load; a failed or null response keeps the previous value and
     * skips the callback.
     */
    var walletConfig: WalletConfig? = null

    fun loadConfig(bloc: ((WalletConfig?) -> Unit)? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { getWalletConfig() }?.let {
                if (it.isSuccess()) {
                    val data = it.data
                    walletConfig = data
                    bloc?.invoke(data)
                }
            }
        }
    }
}
