/*
 * Fetches the Firebase messaging registration token and uploads it to the server, skipping any
 * upload whose value matches the last one sent. connectFcm starts the asynchronous token request.
 * Its completion listener hands the task to onFcmTokenTask, which posts the token, or an empty
 * string when the task failed.
 */
package com.selvavo.app.im.notification

import android.text.TextUtils
import com.common.base.utils.LogUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.FcmBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushManage {

    private var fcmToken: String? = null

    private fun onFcmTokenTask(task: Task<*>) {
        if (!task.isSuccessful) {
            LogUtils.d("fcm registration token failed" + task.getException())
            postFcmToken("")
            return
        }
        val token = task.result as String?
        LogUtils.d("fcm token:$token")
        postFcmToken(token)
    }

    fun connectFcm() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onFcmTokenTask(task) }
    }

    fun postFcmToken(token: String?) {
        // A repeat of the last posted value, including null after null, returns without a request.
        // fcmToken is set before the request is launched, so the request's outcome never changes
        // later comparisons.
        if (TextUtils.equals(fcmToken, token)) {
            return
        }
        fcmToken = token
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { api -> api.postFcmToken(FcmBody(token)) }
        }
    }

}
