/*
 * Wraps the RTC engine's per-connection "Ex" calls for the link page: joining a channel as an
 * audience member, leaving it, muting a remote audio stream and binding a remote video view. Each
 * call is made on the RtcConnection that the caller passes in. Every call goes through
 * AgoraCompat.rtcEngine() and does nothing when it returns null. The event handler registered at
 * join time refreshes the token through updateRtcToken: on connection state 5 with reason 9 it
 * rejoins with the new token, while on a token request or a warning that the token will expire it
 * pushes the new token into the connection's media options. Stream messages are passed on as link
 * invites only when the current live room's host is the local user.
 */
package com.selvavo.app.agora

import android.view.View
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.refreshRtcTokenWithDefaults
import com.fennonia.net.response.isSuccess
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.link.LinkMessageCompat
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.video.VideoCanvas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.text.Charsets

/**
 * 连麦页面agora管理
 */
object AgoraCompatEx {

    /**
     * 加入房间
     * @param linkToken rtc_token 连接token
     * @param muted 是否接收远端语音
     * @param rtcConnection 连接句柄
     */
    fun joinChannelEx(linkToken: String?, muted: Boolean = true, rtcConnection: RtcConnection? = null) {
        // token 不写入日志
        LogUtils.d("agora AgoraCompatEx joinChannelEx:${if (linkToken.isNullOrEmpty()) "" else "***"} |$muted |$rtcConnection")
        AgoraCompat.rtcEngine()?.let {
            val channelMediaOptions = ChannelMediaOptions()
            // muted is written to autoSubscribeAudio as it is, so the default true subscribes to
            // remote audio.
            channelMediaOptions.apply {
                // 观众角色
                clientRoleType = 2
                // 是否接收语音
                autoSubscribeAudio = muted
            }
            // A new anonymous handler is registered on each join, and a rejoin after reason 9
            // registers another one with the same muted and rtcConnection.
            it.joinChannelEx(linkToken, rtcConnection, channelMediaOptions, object : IRtcEngineEventHandler() {
                // 网络连接状态发生改变
                override fun onConnectionStateChanged(state: Int, reason: Int) {
                    super.onConnectionStateChanged(state, reason)
                    when (state) {
                        // 连接失败
                        5 -> {
                            when (reason) {
                                // 刷新 token 后重新加入房间
                                9 -> {
                                    // Rejoins through joinChannelEx with the refreshed token; if
                                    // the refresh fails, no rejoin happens, and any other state or
                                    // reason is ignored.
                                    updateRtcToken(rtcConnection) { rtcToken ->
                                        joinChannelEx(rtcToken, muted, rtcConnection)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
                    super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
                    LogUtils.d("agora AgoraCompatEx onFirstRemoteVideoFrame:$uid |$width |$height |$elapsed")
                }

                override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                    super.onJoinChannelSuccess(channel, uid, elapsed)
                    LogUtils.d("agora AgoraCompatEx onJoinChannelSuccess:$channel |$uid |$elapsed")
                }

                override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
                    super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
                    LogUtils.d("agora AgoraCompatEx onRemoteVideoStateChanged:$uid |$state |$reason |$elapsed")
                }

                override fun onRequestToken() {
                    super.onRequestToken()
                    LogUtils.d("agora AgoraCompatEx onRequestToken")
                    // No callback is passed, so the new token is applied through
                    // updateChannelMediaOptionsEx instead of a rejoin.
                    updateRtcToken(rtcConnection)
                }

                override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
                    super.onStreamMessage(uid, streamId, data)
                    // The payload is decoded as UTF-8 only for the log, and null data logs as
                    // "null".
                    LogUtils.d("agora AgoraCompatEx onStreamMessage:$uid |$streamId |${data?.toString(Charsets.UTF_8)}")
                    // 当前直播间主播是自己时处理连线邀请
                    if (LiveMessageCompat.liveBean?.user?.id.isOneself() && data != null) {
                        // The null check above makes data non-null here, and the invite handler
                        // receives the payload as UTF-8 text.
                        LinkMessageCompat.onReceivedLinkInvite(String(data, Charsets.UTF_8))
                    }
                }

                override fun onTokenPrivilegeWillExpire(token: String?) {
                    super.onTokenPrivilegeWillExpire(token)
                    LogUtils.d("agora AgoraCompatEx onTokenPrivilegeWillExpire")
                    // Same path as onRequestToken: the token is refreshed and applied to this
                    // connection without leaving the channel.
                    updateRtcToken(rtcConnection)
                }

                override fun onUserJoined(uid: Int, elapsed: Int) {
                    super.onUserJoined(uid, elapsed)
                    LogUtils.d("agora AgoraCompatEx onUserJoined:$uid |$elapsed")
                }
            })
        }
    }

    /**
     * 离开房间
     * @param rtcConnection 连接句柄
     */
    fun leveChannelEx(rtcConnection: RtcConnection?) {
        // Passes the connection straight to the engine and clears no state in this object.
        AgoraCompat.rtcEngine()?.leaveChannelEx(rtcConnection)
    }

    /**
     * 停止/重启远端语音流
     * @param uid 用户ID
     * @param muted true：停止接收语音流。false：接收语音流（默认）。
     * @param rtcConnection 连接句柄
     */
    fun muteRemoteAudioStreamEx(uid: Int, muted: Boolean = false, rtcConnection: RtcConnection? = null) {
        // With the default muted = false, this call resumes receiving the user's audio.
        AgoraCompat.rtcEngine()?.muteRemoteAudioStreamEx(uid, muted, rtcConnection)
    }

    /**
     * 设置远端视图
     * @param view 容器
     * @param uuid 用户ID
     * @param rtcConnection 连接句柄
     */
    fun setupRemoteVideoEx(view: View?, uuid: Int?, rtcConnection: RtcConnection? = null) {
        // A null uuid falls back to uid 0 in the canvas.
        AgoraCompat.rtcEngine()?.setupRemoteVideoEx(VideoCanvas(view, 1, uuid ?: 0),
            rtcConnection)
    }

    /**
     * 更新token
     * @param rtcConnection 连接句柄
     * @param bloc 需要加入房间回调
     */
    private fun updateRtcToken(rtcConnection: RtcConnection? = null, bloc: ((rtcToken: String?) -> Unit)? = null) {
        // A fresh Main-dispatcher scope is created on each call, so the callback and the engine
        // update run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // If the request returns null or a response that is not successful, nothing happens:
            // there is no rejoin and no options update.
            ApiEngine.request {
                it.refreshRtcTokenWithDefaults(3)
            }?.takeIf { it.isSuccess() }?.let { response ->
                val tokenResponse = response.data
                // The presence of bloc selects the path: rejoin through the callback, or an
                // in-place token update.
                if (bloc != null) {
                    // rtc_token may be null when the response has no data, and it is still passed
                    // to the rejoin.
                    bloc.invoke(tokenResponse?.rtc_token)
                } else {
                    // The new options object carries only the token, so no other option is set by
                    // this update.
                    AgoraCompat.rtcEngine()?.updateChannelMediaOptionsEx(ChannelMediaOptions().apply {
                        token = tokenResponse?.rtc_token
                    }, rtcConnection)
                }
            }
        }
    }

}
