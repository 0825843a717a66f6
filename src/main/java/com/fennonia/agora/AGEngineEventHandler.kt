/*
 * Forwards the callbacks of one Agora RTC engine event handler to a set of registered
 * IRtcEventHandler listeners, and also tracks the state of a one-to-one call in the object's
 * shared fields. When channelMode is 0, joins, remote users, errors and state changes are also
 * reported through ActCompat, with action codes chosen by isMatch. In that mode each onRtcStats
 * report also drives formatTime, which turns the session duration into call time, keep-alive and
 * timeout callbacks. onUserJoined starts the call clock, onUserOffline and a server ban stop it,
 * and release clears it before the next channel. Token expiry callbacks start an asynchronous
 * token refresh through ApiEngine and AgoraCompat.
 */
package com.fennonia.agora

import android.text.TextUtils
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.response.isSuccess
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.LocalTranscoderConfiguration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AGEngineEventHandler {
    /**
     * Used as a concurrent set: the Int value is always 0 and ignored, so adding the same handler
     * twice keeps one entry. Adding or removing a handler while another thread iterates the keys
     * does not throw, because ConcurrentHashMap iterators are weakly consistent.
     */
    private val mEventHandlerList = ConcurrentHashMap<IRtcEventHandler, Int>()
    /**
     * 0 enables the call tracking and the ActCompat reports in most callbacks. 1 only enables the
     * local video reports in onFirstLocalVideoFramePublished and onLocalVideoStateChanged.
     */
    var channelMode = 0
    /**
     * Read only by refreshRtcToken: 1 requests stream type 1, and any other value requests 2.
     */
    var clientRole = 1

    var mChannel: String? = null
    var isJoinChannel: Boolean = false
    /**
     * Set when a remote user joins in mode 0. While it is false after joining, formatTime keeps
     * checking the wait timeout.
     */
    var isCalled: Boolean = false

    /**
     * True from a remote user joining until the call ends. While true, formatTime produces call
     * time and keep callbacks instead of the wait-timeout check.
     */
    private var isCalling = false
    /**
     * Only chooses between two sets of ActCompat action codes in the reports below.
     */
    var isMatch = false

    /**
     * Resets the per-call flags and clock offset before a new channel. nowTime, userCallCount,
     * channelMode, clientRole and isMatch keep their values; userCallCount is reset in
     * onUserJoined instead.
     */
    fun release() {
        isCalling = false
        isJoinChannel = false
        isCalled = false
        mChannel = null
        waitTime = 0
    }

    /**
     * Session duration, in seconds, at which the remote user joined. It is subtracted from
     * totalDuration so call time starts near 0.
     */
    private var waitTime = 0
    private var nowTime = 0
    /**
     * Counts consecutive stats reports during a call in which the channel did not hold exactly two
     * users.
     */
    private var userCallCount = 0

    /**
     * Seconds of session duration after which a joined channel with no remote user raises
     * onCallWaitTimeout.
     */
    private val waitOutTime = 50
    private val callKeepTime = 30

    /**
     * Called from onRtcStats only in mode 0, with totalDuration in seconds. During a call it
     * derives time = totalDuration - waitTime, e.g. 95 - 5 = 90, and reports it to every handler.
     * It then schedules a report of time + 1 one second later on the main thread, so handlers get
     * a value each second between stats reports. Outside a call it only checks the wait timeout.
     */
    private fun formatTime(rtc: IRtcEngineEventHandler.RtcStats) {
        nowTime = rtc.totalDuration

        LogUtils.d("agora formatTime:$isCalling |$isJoinChannel |$isCalled |$nowTime $waitTime")
        if (isCalling) {
            var time = nowTime - waitTime
            // Exactly two users counts as a healthy call and resets the streak. Any other count,
            // including more than two, extends it.
            if (rtc.users == 2) {
                userCallCount = 0
            } else {
                userCallCount++
            }

            // 在频道中连续10次人数不足
            if (userCallCount >= 10) {
                // Code 300 reaches every handler once, because with isCalling false this branch is
                // skipped from the next report on.
                isCalling = false
                mEventHandlerList.keys.forEach {
                    it.onCallHuangUp(mChannel, 300, "频道中连续10次人数不足")
                }
            }

            // 通话保持，每 callKeepTime 秒回调一次
            if (time % 2 == 0 && time % callKeepTime == 0) {
                mEventHandlerList.keys.forEach {
                    it.onCallKeep(mChannel)
                }
            } else if ((time + 1) % callKeepTime == 0) {
                mEventHandlerList.keys.forEach {
                    it.onCallKeep(mChannel)
                }
            }

            // 通话时长
            mEventHandlerList.keys.forEach {
                it.onCallTime(mChannel, time)
            }

            // The lambda captures and increments the local time, so the delayed report is one more
            // than the value just sent, e.g. 90 then 91. It runs even if the call ends within that
            // second.
            ExecutorHelper.getInstance().mainThread()
                .postDelayed({
                    time++
                    mEventHandlerList.keys.forEach {
                        it.onCallTime(mChannel, time)
                    }
                }, 1000)
        } else {
            // Fires on every stats report once the session reaches 50 seconds with no remote user,
            // not just once, so handlers get repeats.
            if (isJoinChannel && !isCalled && nowTime >= waitOutTime) {
                mEventHandlerList.keys.forEach {
                    it.onCallWaitTimeout(mChannel)
                }
            }
        }
    }

    /**
     * 刷新
     * 1: 主播  2: 观众
     */
    private fun refreshRtcToken() {
        val streamType = if (clientRole == 1) 1 else 2
        // A new Main scope is created on every call and is not tied to any lifecycle. A null or
        // unsuccessful response leaves the current token in place. A null rtc_token in a
        // successful response is still passed to AgoraCompat.refreshToken.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val resp = ApiEngine.request { it.refreshRtcToken(streamType, mChannel) }
            if (resp != null && resp.isSuccess()) {
                val response = resp.data
                AgoraCompat.refreshToken(response?.rtc_token)
            }
        }
    }

    /**
     * Registering the same instance again changes nothing. A handler keeps receiving events until
     * removeEventHandler is called.
     */
    fun addEventHandler(handler: IRtcEventHandler) {
        mEventHandlerList[handler] = 0
    }

    fun removeEventHandler(handler: IRtcEventHandler) {
        mEventHandlerList.remove(handler)
    }

    /**
     * The callback object to register with the Agora engine. Most overrides log, optionally report
     * to ActCompat in the matching channel mode, then forward the event to every registered
     * handler; the exceptions are noted below.
     */
    val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            mEventHandlerList.keys.forEach {
                it.onAudioVolumeIndication(speakers, totalVolume)
            }
        }

        override fun onError(err: Int) {
            super.onError(err)
            LogUtils.d("agora onError $err")
            // TextUtils.isEmpty treats null as empty, so errors raised before a channel is known
            // are only forwarded, not reported.
            if (channelMode == 0 && !TextUtils.isEmpty(mChannel)) {
                ActCompat.Builder()
                    .setActionCode(if (isMatch) 2008 else 1006)
                    .setResultCode(12)
                    .setChannel(mChannel)
                    .setResultMsgCode(err)
                    .send()
            }

            mEventHandlerList.keys.forEach {
                it.onError(err)
            }
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            LogUtils.d("agora onJoinChannelSuccess $channel $uid $elapsed")
            // mChannel is stored before the report, so the report and later callbacks carry this
            // channel name.
            mChannel = channel
            isJoinChannel = true
            if (channelMode == 0) {
                ActCompat.Builder()
                    .setActionCode(if (isMatch) 2007 else 1005)
                    .setResultCode(11)
                    .setChannel(mChannel)
                    .setRespDuration(elapsed)
                    .send()
            }

            mEventHandlerList.keys.forEach {
                it.onJoinChannelSuccess(channel, uid, elapsed)
            }
        }

        // Only mChannel is refreshed; isJoinChannel and the call clock are not touched.
        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            LogUtils.d("agora onRejoinChannelSuccess $channel $uid $elapsed")
            mChannel = channel
            mEventHandlerList.keys.forEach {
                it.onRejoinChannelSuccess(channel, uid, elapsed)
            }
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            super.onLeaveChannel(stats)
            LogUtils.d("agora onLeaveChannel ${stats?.totalDuration}")
            // Only the join flag is cleared; isCalling, isCalled and mChannel stay set until
            // release.
            isJoinChannel = false
            mEventHandlerList.keys.forEach {
                it.onLeaveChannel(stats)
            }
        }

        override fun onClientRoleChanged(
            oldRole: Int,
            newRole: Int,
            newRoleOptions: ClientRoleOptions?
        ) {
            super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
            // Only logged: the role change is not forwarded and does not update clientRole.
            LogUtils.d("agora onClientRoleChanged $oldRole $newRole")
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            LogUtils.d("agora onUserJoined $uid $elapsed")
            if (channelMode == 0) {
                ActCompat.Builder()
                    .setActionCode(if (isMatch) 2009 else 1007)
                    .setResultCode(11)
                    .setChannel(mChannel)
                    .setRespDuration(elapsed)
                    .send()

                // 默认全部远端用户
                AgoraCompat.adjustUserPlaybackSignalVolume(uid, 100)
                // 默认订阅全部的远端用户的简单
                AgoraCompat.muteRemoteVideoStream(uid, false)
                AgoraCompat.muteRemoteAudioStream(uid, false)

                // Starts the call, so the next stats report in formatTime switches from the
                // wait-timeout check to call timing.
                isCalling = true
                isCalled = true
                // elapsed is in milliseconds and the division below truncates, e.g. 12500 becomes
                // 12. A later totalDuration of 42 then gives a call time of 30.
                userCallCount = 0
                // 单位改为秒
                waitTime = elapsed / 1000
                // 获取有效通话的时间
                val scope = CoroutineScope(Dispatchers.Main)
                // Fire-and-forget request whose result is ignored.
                scope.launch {
                    ApiEngine.request { it.keepCall(mChannel, 1) }
                }
            }
            // Runs in every channel mode. Each handler gets onUserJoined, onCallConnect and
            // onCallKeep in that order, even though the call state above is only set in mode 0.
            mEventHandlerList.keys.forEach {
                it.onUserJoined(uid, elapsed)
                it.onCallConnect(mChannel, uid)
                // 有效通话
                it.onCallKeep(mChannel)
            }
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            LogUtils.d("agora onFirstRemoteVideoFrame $uid $width $height $elapsed")
            if (channelMode == 0) {
                ActCompat.Builder()
                    .setActionCode(if (isMatch) 2010 else 1019)
                    .setResultCode(11)
                    .setChannel(mChannel)
                    .setRespDuration(elapsed)
                    .send()
            }

            mEventHandlerList.keys.forEach {
                it.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            LogUtils.d("agora onUserOffline $uid")
            // 取消通话定时器
            if (channelMode == 0) {
                // Outside mode 0 the flag is left unchanged, but handlers still get the hang-up
                // below.
                isCalling = false
            }
            // 挂断通知
            val hangUp: Int = when (reason) {
                0 -> 500  //用户主动离开
                1 -> 501 //用户掉线
                else -> 502
            }
            mEventHandlerList.keys.forEach {
                it.onUserOffline(uid, reason)
                it.onCallHuangUp(mChannel, hangUp, "对方离开频道，自动挂断")
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            LogUtils.d("agora onConnectionStateChanged:$state-->$reason |$mChannel")

            if (channelMode == 0) {
                // Reuses the join action codes, with the connection state and reason as the result
                // codes.
                ActCompat.Builder()
                    .setActionCode(
                        if (isMatch) 2007 else 1005
                    )
                    .setChannel(mChannel)
                    .setResultCode(state)
                    .setResultMsgCode(reason)
                    .send()
            }

            mEventHandlerList.keys.forEach {
                it.onConnectionStateChanged(state, reason)
            }

            // Acted on only after every handler has seen the raw state change. State 5 with a
            // reason other than 3 or 9 triggers nothing more.
            if (state == 5) {
                // 3 网络连接被服务器禁止
                when (reason) {
                    3 -> {
                        isCalling = false
                        mEventHandlerList.keys.forEach {
                            it.onCallHuangUp(mChannel, reason, "网络连接被服务器禁止")
                            // 多用户通话被后台禁止
                            it.onBannedByServer(mChannel, isJoinChannel, reason, "网络连接被服务器禁止")
                        }
                        // Leaves the channel after all handlers are notified, so they see
                        // isJoinChannel as it was before leaving.
                        AgoraCompat.leaveChannel("网络连接被服务器禁止")
                    }
                    9 -> { //Token 过期
                        mEventHandlerList.keys.forEach {
                            it.onTokenExpired(mChannel, reason)
                        }
                    }
                }
            }
        }

        override fun onTokenPrivilegeWillExpire(token: String) {
            refreshRtcToken()
            // Handlers are notified right away, before the launched refresh finishes and applies
            // the new token.
            mEventHandlerList.keys.forEach {
                it.onTokenPrivilegeWillExpire(token)
            }
        }

        override fun onRequestToken() {
            // Same asynchronous refresh as above, started when the engine asks for a new token.
            refreshRtcToken()
            mEventHandlerList.keys.forEach { it.onRequestToken() }
        }

        override fun onNetworkTypeChanged(type: Int) {
            super.onNetworkTypeChanged(type)
            mEventHandlerList.keys.forEach {
                it.onNetworkTypeChanged(type)
            }
        }

        override fun onRtcStats(stats: RtcStats) {
            if (channelMode == 0) {
                // formatTime runs before handlers see the stats, so this report's call-time
                // callbacks come before onRtcStats.
                formatTime(stats)
            }

            mEventHandlerList.keys.forEach {
                it.onRtcStats(stats)
            }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            // uid 0 stands for the local user in this callback, so only local link quality is
            // reported, with transmit and receive quality as the two codes.
            if (
                channelMode == 0 &&
                uid == 0
            ) {
                ActCompat.Builder()
                    .setActionCode(
                        if (isMatch) 2016 else 1024
                    )
                    .setChannel(mChannel)
                    .setResultCode(txQuality)
                    .setResultMsgCode(rxQuality)
                    .send()
            }
            mEventHandlerList.keys.forEach {
                it.onNetworkQuality(uid, txQuality, rxQuality)
            }
        }

        override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
            super.onFirstRemoteAudioFrame(uid, elapsed)
            // Reported with one fixed action code whatever isMatch is, and not forwarded to
            // handlers.
            if (channelMode == 0) {
                ActCompat.Builder()
                    .setActionCode(1028)
                    .setResultCode(11)
                    .setChannel(mChannel)
                    .setRespDuration(elapsed)
                    .send()
            }
        }

        override fun onSnapshotTaken(
            uid: Int,
            filePath: String?,
            width: Int,
            height: Int,
            errCode: Int
        ) {
            super.onSnapshotTaken(uid, filePath, width, height, errCode)
            LogUtils.d(
                "agora onSnapshotTaken :$uid | $filePath |$width | $height | $errCode"
            )
            mEventHandlerList.keys.forEach {
                it.onSnapshotTaken(uid, filePath, width, height, errCode)
            }
        }

        override fun onLastmileQuality(quality: Int) {
            super.onLastmileQuality(quality)
            LogUtils.d("agora onLastmileQuality: $quality")
            mEventHandlerList.keys.forEach {
                it.onLastmileQuality(quality)
            }
        }

        override fun onFacePositionChanged(
            imageWidth: Int,
            imageHeight: Int,
            faces: Array<out AgoraFacePositionInfo>?
        ) {
            super.onFacePositionChanged(imageWidth, imageHeight, faces)
            LogUtils.d("agora onFacePositionChanged: $imageWidth |$imageHeight |${faces?.size}")
            mEventHandlerList.keys.forEach {
                it.onFacePositionChanged(imageWidth, imageHeight, faces)
            }
        }

        override fun onLocalVideoTranscoderError(
            stream: LocalTranscoderConfiguration.TranscodingVideoStream?,
            error: Int
        ) {
            super.onLocalVideoTranscoderError(stream, error)
            // Only logged; not forwarded.
            LogUtils.d("agora onLocalVideoTranscoderError:$error")
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            LogUtils.d("agora onRemoteVideoStateChanged $uid $state $reason $elapsed")
            if (channelMode == 0) {
                ActCompat.Builder()
                    .setActionCode(1027)
                    .setResultCode(state)
                    .setResultMsgCode(reason)
                    .setChannel(mChannel)
                    .setRespDuration(elapsed)
                    .send()
            }

            mEventHandlerList.keys.forEach {
                it.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            }
        }

        override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
            super.onAudioMixingStateChanged(state, errorCode)
            LogUtils.d("agora onAudioMixingStateChanged $state $errorCode")
            mEventHandlerList.keys.forEach {
                it.onAudioMixingStateChanged(state, errorCode)
            }
        }

        override fun onFirstLocalVideoFramePublished(source: Constants.VideoSourceType?, elapsed: Int) {
            super.onFirstLocalVideoFramePublished(source, elapsed)
            LogUtils.d("agora onFirstLocalVideoFramePublished: $elapsed")
            // Mode 1 only and without a channel; this event is not forwarded to handlers.
            if (channelMode == 1) {
                ActCompat.Builder()
                    .setActionCode(4202)
                    .setResultCode(13)
                    .setRespDuration(elapsed)
                    .send()
            }
        }

        override fun onLocalVideoStateChanged(
            source: Constants.VideoSourceType?,
            state: Int,
            error: Int
        ) {
            super.onLocalVideoStateChanged(source, state, error)
            LogUtils.d("agora onLocalVideoStateChanged: $state $error")
            // 本地摄像头状态错误
            if (channelMode == 1) {
                ActCompat.Builder()
                    .setActionCode(4202)
                    .setResultCode(state)
                    .setResultMsgCode(error)
                    .send()
            }
        }

        override fun onAudioEffectFinished(soundId: Int) {
            super.onAudioEffectFinished(soundId)
            mEventHandlerList.keys.forEach {
                it.onAudioEffectFinished(soundId)
            }
        }

        override fun onVideoPublishStateChanged(
            source: Constants.VideoSourceType?,
            channel: String?,
            oldState: Int,
            newState: Int,
            elapseSinceLastState: Int
        ) {
            super.onVideoPublishStateChanged(
                source,
                channel,
                oldState,
                newState,
                elapseSinceLastState
            )
            // The old and new publish states go in the two codes, and the time since the last
            // state as duration.
            if (channelMode == 0) {
                ActCompat.Builder()
                    .setActionCode(1031)
                    .setResultCode(oldState)
                    .setResultMsgCode(newState)
                    .setChannel(mChannel)
                    .setRespDuration(elapseSinceLastState)
                    .send()
            }
            mEventHandlerList.keys.forEach {
                it.onVideoPublishStateChanged(
                    source,
                    channel,
                    oldState,
                    newState,
                    elapseSinceLastState
                )
            }
        }

        override fun onLastmileProbeResult(result: LastmileProbeResult?) {
            super.onLastmileProbeResult(result)
            mEventHandlerList.keys.forEach {
                it.onLastmileProbeResult(result)
            }
        }
    }
}
