/*
 * Intercepts RongCloud push notifications before they are shown and routes them by object name.
 * Reward and app pushes are parsed from JSON and handed to ImPushCompat, while call-up commands
 * drive ImCallCompat and the Agora call effect. Returning true tells the base receiver the message
 * was consumed. Other messages are suppressed while the app is in the foreground and otherwise
 * left to the default notification display. A tap on a notification stops the call effect, clears
 * pending pushes and opens MainActivity in a new task.
 */
package com.selvavo.app.receiver

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.common.base.common.base.App
import com.common.base.common.utils.GsonUtils
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.agora.AgoraEffectCompat
import com.fennonia.net.act.ActCompat
import com.fennonia.net.response.MatchData
import com.selvavo.app.im.compat.ImCallCompat
import com.selvavo.app.im.compat.ImPushCompat
import com.selvavo.app.im.content.CallUpMessage
import com.selvavo.app.im.content.ImRewardMessage
import com.selvavo.app.im.content.PushMessage
import com.selvavo.app.ui.MainActivity
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

class ImPushMessageReceiver : PushMessageReceiver() {

    override fun onNotificationMessageArrived(
        context: Context,
        pushType: PushType,
        notificationMessage: PushNotificationMessage
    ): Boolean {
        val objectName = notificationMessage.objectName
        LogUtils.d("im push:" + objectName + "|" + pushType + "|" + notificationMessage.pushData)
        // pushData holds the JSON body for the custom message types below, and an empty value
        // skips parsing.
        val data = notificationMessage.pushData
        if (objectName != null) {
            when (objectName) {
                "app:chatReward" -> {
                    if (!TextUtils.isEmpty(data)) {
                        val content =
                            GsonUtils.gson.fromJson(data, ImRewardMessage::class.java)
                        if (content != null) {
                            ImPushCompat.onArrivedAppChatReward(content, notificationMessage.senderId)
                        }
                    }
                    // Reward messages are always consumed, even when the payload is empty or fails
                    // to parse, so they never reach the default notification.
                    return true
                }

                "app:push" -> {
                    // App pushes are not consumed here. After handling, they fall through to the
                    // foreground check, so the default notification can still appear in the
                    // background.
                    if (!TextUtils.isEmpty(data)) {
                        val content = GsonUtils.gson.fromJson(data, PushMessage::class.java)
                        if (content != null) {
                            ImPushCompat.onArrivedAppPush(content)
                        }
                    }
                }

                "app:call_up", "RC:IWCmdMsg" -> {
                    // Both object names carry the same CallUpMessage body, and its type selects
                    // the call action. Any other type falls through to the foreground check.
                    if (!TextUtils.isEmpty(data)) {
                        val content = GsonUtils.gson.fromJson(data, CallUpMessage::class.java)
                        if (content != null) {
                            when (content.type) {
                                // 接收到Agora 呼叫
                                1000 -> {
                                    // The inner content is a second JSON string holding the match
                                    // data. This local shadows the outer pushData string.
                                    val data = GsonUtils.gson
                                        .fromJson(content.content, MatchData::class.java)
                                    // Logs the incoming call. The page value depends on whether
                                    // the app is in the foreground, and the extra text depends on
                                    // whether content.server is 1.
                                    ActCompat.Builder()
                                        .setActionCode(1012)
                                        .setChannel(data?.channel)
                                        .setPage(if (App.instance?.isForeground == false) 105 else 104)
                                        .setResultCode(11)
                                        .setExt("\"from\":${if (content.server == 1) "服务器推送" else "推送"}")
                                        .send()
                                    ImCallCompat.onReceiveCall(context, data)
                                    return true
                                }

                                // 取消呼叫
                                1001 -> {
                                    // Only the push's sender id is passed. The payload is not read
                                    // for a cancel.
                                    ImCallCompat.onCancelCall(
                                        context,
                                        notificationMessage.senderId
                                    )
                                    return true
                                }

                                // 关闭Rtc
                                1002 -> {
                                    // Clears shown notifications and stops the call effect, so no
                                    // call alert remains after the RTC session closes.
                                    RongPushClient.clearAllNotifications(context)
                                    AgoraEffectCompat.stopCallEffect()
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for app pushes and unhandled types. In the foreground the message is swallowed,
        // so the system notification is shown only when the app is not in the foreground,
        // including when App.instance is null.
        if (App.instance?.isForeground == true) return true
        return super.onNotificationMessageArrived(context, pushType, notificationMessage)
    }

    override fun onNotificationMessageClicked(
        context: Context,
        pushType: PushType,
        notificationMessage: PushNotificationMessage
    ): Boolean {
        LogUtils.d("im onNotificationMessageClicked:" + pushType.name + " |" + notificationMessage.pushData)
        // The call effect is stopped first, so tapping a call notification silences it before the
        // activity opens.
        AgoraEffectCompat.stopCallEffect()
        RongPushClient.clearAllPushNotifications(context)
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
        AppCompat.startActivity(
            context,
            MainActivity.newIntent(context).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return true
    }

}
