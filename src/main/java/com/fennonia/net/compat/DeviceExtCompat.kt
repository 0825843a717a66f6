/*
 * Logs a device score, wraps it in a one-key JSON string and posts it through ApiEngine from a
 * fresh main-dispatcher coroutine.
 */
package com.fennonia.net.compat

import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DeviceExtCompat {
    private const val DEVICE_SCORE = "score"

    private fun send(ext: String) {
        LogUtils.d("api send device info:$ext")
        // Each call launches on a new scope, so the caller neither waits for nor cancels the
        // request.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { api -> api.postDeviceExt(ext) }
        }
    }

    fun sendDeviceScore(score: Int?) {
        // The score is quoted: 5 gives {"score":"5"}, and null gives {"score":"null"}.
        send("{\"$DEVICE_SCORE\":\"$score\"}")
    }

}
