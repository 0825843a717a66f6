/*
 * Receives Firebase token refreshes through the RongCloud base service and, after the base class
 * handles a new token, uploads it only while a user is logged in.
 */
package com.selvavo.app.receiver

import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.selvavo.app.im.notification.PushManage
import io.rong.push.platform.google.RongFirebaseMessagingService

class FcmMessageService : RongFirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtils.d("fcm new token:$token")
        if (User.isLogin()) {
            PushManage.postFcmToken(token)
        }
    }
}
