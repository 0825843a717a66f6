/*
 * Asks the server for the latest APK info on the main dispatcher. It calls bloc on the main thread
 * only when the request succeeded, data is present, type is 0 and the server code is above the
 * installed versionCode.
 */
package com.selvavo.app.ui.helper

import com.common.base.common.utils.SystemUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.UpdateApp
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UpdateCompat {

    fun loadNewAppInfo(
        bloc: (UpdateApp) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request {
                it.getApkUpdate()
            }
            response ?: return@launch
            if (response.isSuccess()) {
                val result = response.data ?: return@launch
                if (result.type != 0) return@launch
                // With installed versionCode 12, a server code of 13 calls bloc, while 12 or lower
                // does nothing.
                if (result.code > SystemUtils.versionCode) {
                    bloc(result)
                }
            }
        }
    }
}
