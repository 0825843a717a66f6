/*
 * Sends an action code with optional text or image to the remote API and reports the outcome. The
 * request runs in a new main-dispatcher coroutine, so callers return at once and the callback runs
 * later on the main thread.
 */
package com.selvavo.app.ui.auto

import android.content.Context
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.getAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AutoApiCompat {
    fun postAutoMessage(context: Context? = null, action: Int, message: String? = null, bloc: ((Boolean) -> Unit)) {
        postAutoAction(context = context, action = action, message = message, bloc = bloc)
    }

    fun postAutoImage(image: String?) {
        // Image posts use action code 3 and pass no callback, so a failure is reported only
        // through the toast path below.
        postAutoAction(action = 3, image = image)
    }

    private fun postAutoAction(context: Context? = null, action: Int, message: String? = null, image: String? = null, bloc: ((Boolean) -> Unit)? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            val call = ApiEngine.request(context) { it.postAutoAction(action, message, image) }
            if (call?.isSuccess == true) {
                call.data
                bloc?.invoke(true)
            }
            // A non-null response whose code is null or anything other than 0 counts as failure. A
            // null response invokes neither branch, so the callback never runs.
            if (call != null && (call.code == null || call.code != 0)) {
                // The toast appears only when the caller passed no context, using the application
                // context instead.
                if (context == null) {
                    getAppContext().showToast(call.msg)
                }
                bloc?.invoke(false)
            }
        }
    }
}
