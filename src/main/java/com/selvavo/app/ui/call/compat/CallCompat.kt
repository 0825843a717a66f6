/*
 * Drives an outgoing video call from permission check to the call screen, and sends the cancel and
 * refuse messages. startCall asks for camera and audio, then showConfirmCall may show a confirm
 * dialog before postCall asks the server for match data. On a successful reply, callSuccess and
 * sendCallVideo send a call-invite message through RongIM, and only a delivered invite opens
 * VideoCallNewActivity. Each step logs an ActCompat event under the same sid, with result code 10
 * before the step, 11 on success and 12 on failure.
 */
package com.selvavo.app.ui.call.compat

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.ToastUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.body.CallBody
import com.fennonia.net.body.CallChannelBody
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.im.flutter.ImFlutterCompat
import com.selvavo.app.ui.call.VideoCallNewActivity
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation as RcConversation
import io.rong.imlib.model.Message as RcMessage
import io.rong.imlib.model.SendMessageOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CallCompat {
    /**
     * Push text shown to the callee for the invite; sendCallVideo passes it as pushContent.
     */
    const val PUSH_CONTENT_CALL_RECEIVE = "Receive a video invitation"

    /**
     * 发起拨打电话
     */
    private fun postCall(
        context: Context,
        userId: String?,
        page: Int,
        callSid: String? = null,
        roomId: Int? = 0
    ) {
        // Captured before the request so the success and failure events can report how long the
        // server took, in milliseconds.
        val startTime = System.currentTimeMillis()
        ActCompat.Builder()
            .setActionCode(1002)
            .setPage(page)
            .setSid(callSid)
            .setResultCode(10)
            .send()
        // Runs on the main thread, so callSuccess and the activity start it leads to happen on the
        // UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            // userId is turned into an Int for the request body; a null userId sends a null id.
            val resp = ApiEngine.request(context) { postCall(body = CallBody(userId?.toInt(), roomId)) }
            if (resp != null) {
                if (resp.isSuccess()) {
                    val matchData = resp.data
                    val duration = System.currentTimeMillis() - startTime
                    ActCompat.Builder()
                        .setActionCode(1002)
                        .setPage(page)
                        .setSid(callSid)
                        .setChannel(matchData?.channel)
                        .setResultCode(11)
                        .setRespDuration(duration.toInt())
                        .send()
                    callSuccess(context, matchData, page, callSid)
                }
                // Checked separately from isSuccess, so a reply with a null or non-zero code logs
                // a failure event, using 1 as the message code when the code is null.
                if (resp.code == null || resp.code != 0) {
                    val duration = System.currentTimeMillis() - startTime
                    ActCompat.Builder()
                        .setActionCode(1002)
                        .setPage(page)
                        .setSid(callSid)
                        .setResultCode(12)
                        .setResultMsgCode(resp.code?: 1)
                        .setRespDuration(duration.toInt())
                        .send()
                }

            }
        }
    }

    /**
     * 发送拨打电话消息
     */
    private fun sendCallMessage(
        context: Context?,
        targetId: String?,
        messageType: Int,
        pushContent: String?,
        matchData: MatchData?,
        isVoIPPush: Boolean = false,
        page: Int = 0,
        callSid: String? = null
    ) {
        // The same content object is both the message body and, serialized to JSON, the push data
        // passed to sendMessage.
        val flutterCallContent = ImFlutterCompat.createCallMessage(messageType, matchData, matchData?.is_flutter == true)
        val callContent = flutterCallContent
        val message = RcMessage.obtain(
            targetId, RcConversation.ConversationType.PRIVATE, callContent
        )
        val option = SendMessageOption()
        // When true, the message is sent as a VoIP push; only the invite and Android-targeted
        // cancels set this.
        option.isVoIPPush = isVoIPPush
        RongIM.getInstance().sendMessage(message, pushContent,
            GsonUtils.gson.toJson(callContent), option, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(rcMessage: RcMessage?) {
                    LogUtils.d("im send onAttached:$rcMessage")
                }

                override fun onSuccess(rcMessage: RcMessage?) {
                    LogUtils.d("im send onSuccess:$rcMessage")
                    // Message type 1000 is the invite sent by sendCallVideo; cancel (1001) and
                    // refuse (1002) messages log nothing and open no screen here.
                    if (messageType == 1000) {
                        ActCompat.Builder()
                            .setActionCode(1003)
                            .setPage(page)
                            .setSid(callSid)
                            .setChannel(matchData?.channel)
                            .setResultCode(11)
                            .send()
                        // The call screen opens only after the invite reaches the server, and only
                        // for type 1 matches, matching the check in callSuccess.
                        if (matchData?.type == 1) {
                            ActCompat.Builder()
                                .setActionCode(1004)
                                .setPage(page)
                                .setSid(callSid)
                                .setChannel(matchData.channel)
                                .setResultCode(10)
                                .send()
                            AppCompat.startActivity(
                                context,
                                VideoCallNewActivity.newIntent(context, matchData, true, false, sid = callSid)
                            )
                        }
                    }
                }

                // Any send failure shows the offline toast, whatever the message type.
                override fun onError(rcMessage: RcMessage?, errCode: RongIMClient.ErrorCode?) {
                    ToastUtils.show(
                        context,
                        context?.getString(R.string.im_call_other_offline)
                    )
                    if (messageType == 1000) {
                        ActCompat.Builder()
                            .setActionCode(1003)
                            .setPage(page)
                            .setSid(callSid)
                            .setChannel(matchData?.channel)
                            .setResultCode(12)
                            .setResultMsgCode(errCode?.code ?: 0)
                            .send()

                        // A failed invite also ends the call on the server by channel, so the call
                        // the server created in postCall is hung up.
                        hungUp(matchData?.channel, "发送拨打消息失败")
                    }
                }
            }
        )
    }

    /**
     * 发送开始拨打视频通话消息
     */
    private fun sendCallVideo(context: Context?, matchData: MatchData?, page: Int, callSid: String? = null) {
        ActCompat.Builder()
            .setActionCode(1003)
            .setPage(page)
            .setSid(callSid)
            .setResultCode(10)
            .setChannel(matchData?.channel)
            .send()
        sendCallMessage(
            context, matchData?.otherUser?.id,
            1000, PUSH_CONTENT_CALL_RECEIVE, matchData, true, page, callSid
        )
    }

    /**
     * 展示确认拨打电话
     */
    private fun showConfirmCall(
        context: Context,
        userId: String?,
        page: Int,
        callSid: String? = null,
        roomId: Int? = 0
    ) {
        // teamMaster users skip the dialog and call at once; everyone else must confirm, and the
        // choice is logged as result 11 or 12.
        if (User.teamMaster) {
            postCall(context, userId, page, callSid, roomId)
        } else {
            CustomDialog.Builder(context)
                .setTitle(context.getString(R.string.call_confirm_hint))
                .setConfirmListener(View.OnClickListener {
                    ActCompat.Builder()
                        .setActionCode(1026)
                        .setPage(page)
                        .setSid(callSid)
                        .setResultCode(11)
                        .send()
                    postCall(context, userId, page, callSid, roomId)
                })
                .setCancelListener(View.OnClickListener {
                    ActCompat.Builder()
                        .setActionCode(1026)
                        .setPage(page)
                        .setSid(callSid)
                        .setResultCode(12)
                        .send()
                })
                .create()
                .show()
        }
    }

    /**
     * 拨打成功
     */
    fun callSuccess(context: Context?, matchData: MatchData?, page: Int, callSid: String? = null) {
        // Only type 1 match data starts the video invite; other types do nothing here.
        if (matchData?.type == 1) {
            sendCallVideo(context, matchData, page, callSid)
        }
    }

    /**
     * 接口挂断
     */
    fun hungUp(channel: String?, reason: String? = null) {
        // Fire-and-forget request: the reply is ignored and nothing reports whether the hang-up
        // worked.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                hangUp(body = CallChannelBody(channel, reason))
            }
        }
    }

    /**
     * 发送取消拨打消息
     */
    fun sendCallCancel(
        context: Context?,
        targetId: String?,
        matchData: MatchData? = null,
        device: String? = null
    ) {
        // VoIP push is used only when device is exactly "android"; TextUtils.equals returns false
        // for a null device, so no VoIP push is sent then.
        sendCallMessage(
            context, targetId,
            1001, "Call cancel", matchData, TextUtils.equals(device, "android")
        )
    }

    /**
     * 发送拒接消息
     */
    fun sendCallRefuse(
        context: Context?,
        targetId: String?,
        matchData: MatchData? = null
    ) {
        // Uses the defaults: no VoIP push, page 0 and a null sid.
        sendCallMessage(
            context, targetId,
            1002, "Call refuse", matchData
        )
    }

    fun startCall(
        context: Context,
        userId: String?,
        page: Int,
        roomId: Int? = 0
    ) {
        // Read once so every event of this call attempt, through to the call screen, carries the
        // same sid.
        val callSid = ActCompat.sid
        ActCompat.Builder()
            .setActionCode(1000)
            .setPage(page)
            .setSid(callSid)
            .setResultCode(10)
            .send()
        // The first lambda runs when camera and audio are granted and goes on to the confirm step.
        // The second runs on denial and only logs a failure.
        context.requestCameraAudio({
            ActCompat.Builder()
                .setActionCode(1001)
                .setPage(page)
                .setSid(callSid)
                .setResultCode(11)
                .send()
            showConfirmCall(context, userId, page, callSid, roomId)
        }, {
            ActCompat.Builder()
                .setActionCode(1001)
                .setPage(page)
                .setSid(callSid)
                .setResultCode(12)
                .send()
            // Returned to requestCameraAudio from the denial callback.
            false
        })
    }
}
