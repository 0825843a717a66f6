/*
 * Turns call signalling messages from the Rong IM layer into call UI. A type 1000 message has JSON
 * content, which is parsed into MatchData, has its users swapped when needed, is logged, and is
 * then checked against the server by checkCallState. Only after that check is the call shown,
 * through startVideoCallActivity or a notification. startVideoCallActivity either posts an
 * EventBus event for the current anchor state, opens VideoCallNewActivity, or answers on its own
 * through autoAnswerCall. Each server check is reported to ActCompat as a start (result 10) and
 * then a success (11) or a failure (12).
 */
package com.selvavo.app.im.compat

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.common.base.common.base.App
import com.common.base.common.utils.GsonUtils
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.agora.AgoraEffectCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.body.CallChannelBody
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.isSuccess
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.ui.call.VideoCallNewActivity
import com.selvavo.app.ui.call.compat.CallManage
import io.rong.imlib.model.Message
import io.rong.push.RongPushClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object ImCallCompat {

    /**
     * 检查通话状态
     */
    private fun checkCallState(context: Context?, data: MatchData?) {
        // Taken before the first log so that respDuration spans the whole round trip; a start at
        // 1000 ms and a response at 1350 ms logs 350.
        val checkCallStateStartTime = System.currentTimeMillis()
        // Page 105 only when the app is known to be in the background; a null App instance makes
        // the comparison false, so it logs 104.
        ActCompat.Builder()
            .setActionCode(1023)
            .setChannel(data?.channel)
            .setPage(if (App.getInstance()?.isForeground == false) 105 else 104)
            .setResultCode(10)
            .send()
        // The scope is created here and not kept, so nothing in this object can cancel the request
        // once it is launched.
        CoroutineScope(Dispatchers.Main).launch {
            val checkCallStateModel = ApiEngine.request {
                it.getCallState(data?.channel)
            }
            // A null response ends the coroutine with only the start event (10) logged and no
            // outcome.
            checkCallStateModel ?: return@launch
            if (checkCallStateModel.isSuccess()) {
                val checkCallState = checkCallStateModel.data
                val checkCallStateEndTime = System.currentTimeMillis()
                val duration = checkCallStateEndTime - checkCallStateStartTime
                // Only state 0 leads to showing the call; any other state, or null data, is logged
                // as failure with that state, or 308 when the state is null.
                if (checkCallState?.state == 0) {
                    ActCompat.Builder()
                        .setActionCode(1023)
                        .setChannel(data?.channel)
                        .setPage(if (App.getInstance()?.isForeground == false) 105 else 104)
                        .setResultCode(11)
                        .setRespDuration(duration.toInt())
                        .send()
                    // In the foreground the call screen is opened at once; in the background only
                    // a notification and ring are started, and the call data is left in
                    // CallManage.call.
                    if (App.getInstance()?.isForeground == true) {
                        EventBus.getDefault().post(XEvent("calling_receive"))
                        startVideoCallActivity(context, data)
                    } else {
                        ImPushCompat.showNotification(
                            context,
                            data?.otherUser?.nickname,
                            data?.otherUser?.id,
                            "Receive a video invitation"
                        )
                        AgoraEffectCompat.playCallEffect()
                        CallManage.call = data
                    }
                } else {
                    ActCompat.Builder()
                        .setActionCode(1023)
                        .setChannel(data?.channel)
                        .setPage(if (App.getInstance()?.isForeground == false) 105 else 104)
                        .setResultCode(12)
                        .setResultMsgCode(checkCallState?.state ?: 308)
                        .setRespDuration(duration.toInt())
                        .send()
                }
            }
            // Checked apart from isSuccess; a null code also counts as non-zero and is logged as
            // result message 1.
            if (checkCallStateModel.code != 0) {
                val checkCallStateEndTime = System.currentTimeMillis()
                val duration = checkCallStateEndTime - checkCallStateStartTime
                ActCompat.Builder()
                    .setActionCode(1023)
                    .setChannel(data?.channel)
                    .setPage(if (App.getInstance()?.isForeground == false) 105 else 104)
                    .setResultCode(12)
                    .setResultMsgCode(checkCallStateModel.code ?: 1)
                    .setRespDuration(duration.toInt())
                    .send()
            }
        }
    }

    /**
     * Accepts the call on the server without showing an incoming-call screen, and opens the call
     * activity only once the server answers with state 1; otherwise it logs 303.
     */
    private fun autoAnswerCall(context: Context?, data: MatchData?) {
        val answerCallStartTime = System.currentTimeMillis()
        ActCompat.Builder()
            .setActionCode(1018)
            .setChannel(data?.channel)
            .setPage(104)
            .setResultCode(10)
            .send()

        CoroutineScope(Dispatchers.Main).launch {
            val answerCallModel = ApiEngine.request {
                it.answerCall(CallChannelBody(data?.channel))
            }
            answerCallModel ?: return@launch
            if (answerCallModel.isSuccess()) {
                val answerCall = answerCallModel.data
                val answerCallEndTime = System.currentTimeMillis()
                val duration = answerCallEndTime - answerCallStartTime
                if (answerCall?.state == 1) {
                    AgoraEffectCompat.playCallEffect()
                    ActCompat.Builder()
                        .setActionCode(1018)
                        .setChannel(data?.channel)
                        .setPage(104)
                        .setResultCode(11)
                        .setRespDuration(duration.toInt())
                        .send()
                    val intent = VideoCallNewActivity.newIntent(context, data, false, true)
                    // Plain assignment replaces any flags newIntent may have set; NEW_TASK lets
                    // the start work from a Context that is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    AppCompat.startActivity(context, intent)
                } else {
                    ActCompat.Builder()
                        .setActionCode(1018)
                        .setChannel(data?.channel)
                        .setPage(104)
                        .setResultCode(12)
                        .setRespDuration(duration.toInt())
                        .setResultMsgCode(303)
                        .send()
                }
            }
            // Same independent code check as in checkCallState, with a null code logged as 1.
            if (answerCallModel.code != 0) {
                val answerCallEndTime = System.currentTimeMillis()
                ActCompat.Builder()
                    .setActionCode(1018)
                    .setChannel(data?.channel)
                    .setPage(104)
                    .setResultCode(12)
                    .setRespDuration((answerCallEndTime - answerCallStartTime).toInt())
                    .setResultMsgCode(answerCallModel.code ?: 1)
                    .send()
            }
        }
    }

    /**
     * calling_camera is always posted first; anchor states 1001, 1002 and 1003 then hand the call
     * to EventBus listeners instead of opening a screen, and a null AnchorCompat instance falls
     * through to else.
     */
    internal fun startVideoCallActivity(context: Context?, data: MatchData?) {
        EventBus.getDefault().post(XEvent("calling_camera", GsonUtils.gson.toJson(data)))
        when (AnchorCompat.getInstance()?.anchorState) {
            1001 -> {
                EventBus.getDefault().post(XEvent("calling", GsonUtils.gson.toJson(data)))
            }
            1002 -> {
                EventBus.getDefault().post(XEvent("calling_live", GsonUtils.gson.toJson(data)))
            }
            1003 -> {
                EventBus.getDefault().post(XEvent("calling_talk", GsonUtils.gson.toJson(data)))
            }
            else -> {
                // A null isMatchingFace counts as false and opens the normal incoming screen.
                if (AnchorCompat.getInstance()?.isMatchingFace == true) {
                    autoAnswerCall(context, data)
                } else {
                    val intent = VideoCallNewActivity.newIntent(context, data, false)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    AppCompat.startActivity(context, intent)
                }
            }
        }
    }

    /**
     * Called from onReceivedCall; nothing is shown until checkCallState has a server answer.
     */
    fun onReceiveCall(context: Context?, data: MatchData?) {
        checkCallState(context, data)
    }

    /**
     * The cancel event is posted first; the ring is stopped, all Rong push notifications are
     * cleared, not only this call's, and CallManage is reset.
     */
    fun onCancelCall(context: Context?, sendUerId: String?) {
        EventBus.getDefault().post(XEvent("calling_cancel", sendUerId))
        AgoraEffectCompat.stopCallEffect()
        RongPushClient.clearAllNotifications(context)
        CallManage.clear()
    }

    /**
     * 1000: 开始视频
     * 1001: 取消
     * 1002: 拒绝
     */
    fun onReceivedCallMessage(
        context: Context?,
        message: Message,
        type: Int?,
        content: String?,
        sendTime: Long,
        left: Int = 0
    ) {
        // Other types are ignored; left blocks cancel and refuse when non-zero, but a 1000 message
        // is handled whatever left is, with left only written into the log.
        when (type) {
            1000 -> {
                onReceivedCall(context, message, content, sendTime, left)
            }

            1001 -> {
                if (left == 0) onCancelCall(context, message.senderUserId)
            }

            1002 -> {
                if (left == 0) EventBus.getDefault().post(XEvent("calling_refuse", message.senderUserId))
            }
        }
    }

    private fun onReceivedCall(
        context: Context?,
        message: Message,
        content: String?,
        sendTime: Long,
        left: Int = 0
    ) {
        // Null or empty content is dropped without any log.
        if (TextUtils.isEmpty(content)) return
        val data = GsonUtils.gson.fromJson(content, MatchData::class.java)
        // Gson yields null for JSON null content; malformed content makes fromJson throw instead.
        data ?: return
        // The caller sends its own view of the call: seen from here, its otherUser is this user.
        if (data.otherUser?.id == User.userId) data.otherUser = data.myUser.also { data.myUser = data.otherUser }
        // Transit delay in ms, e.g. server time 5000 and sendTime 4200 give 800; a sendTime of 0
        // or less logs 0.
        val delay = if (sendTime > 0) ActCompat.getServerTime() - sendTime else 0
        ActCompat.Builder()
            .setActionCode(1011)
            .setChannel(data?.channel)
            .setPage(if (App.getInstance()?.isForeground == false) 105 else 104)
            .setResultCode(11)
            .setRespDuration(delay.toInt())
            .setExt("\"left\":${left},\"uid\":${message.uId}")
            .send()
        // The receipt (1011) is logged before the server check, so it is logged even for calls the
        // check later rejects.
        onReceiveCall(context, data)
    }
}
