package com.selvavo.app.agora

import android.text.TextUtils
import com.common.base.utils.LogUtils
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IRtcEventHandler
import com.fennonia.net.act.ActCompat

/**
 * The constructor is private, so instances come only from getInstance(). channel holds the last
 * joined channel so a repeated join can be skipped.
 */
class AgoraHelper private constructor() {

    private var channel: String? = null

    /**
     * Agora event handle
     *
     * @param rtcEngineEventHandler event handle
     */
    fun bindHandlerEvent(rtcEngineEventHandler: IRtcEventHandler? = null) {
        AgoraCompat.addEventHandler(rtcEngineEventHandler)
    }

    /**
     * Remove agora event handle
     *
     * @param rtcEngineEventHandler event handle
     */
    fun unBindHandlerEvent(rtcEngineEventHandler: IRtcEventHandler? = null) {
        AgoraCompat.removeEventHandler(rtcEngineEventHandler)
    }

    /**
     * 加入房间
     *
     * @param token agora token
     * @param channel agora channel
     * @param uid 自己Uid
     * @param isMatch 是否是匹配房（默认否）
     * @param channelProfile 要设置的场景 1 直播 0 通信
     * @param clientRole 角色 1 主播 2 听众
     * @param channelMode 进房模式，决定上报方式
     * @param enabled 决定上报结果码
     * @param mode 上报结果消息码
     * @param isSticker 透传给 AgoraCompat
     * @param bloc 已在房间回调
     */
    fun joinChannel(
        token: String?,
        channel: String?,
        uid: Int,
        isMatch: Boolean = false,
        channelProfile: Int = 1,
        clientRole: Int = 1,
        channelMode: Int = 0,
        enabled: Boolean = false,
        mode: Int = 0,
        isSticker: Boolean = true,
        bloc: (() -> Unit)? = null
    ) {
        LogUtils.d("agora joinChannel:${this.channel} |$channel ")
        // TextUtils.equals counts two nulls as equal and null and "" as different. Joining the
        // channel already held only invokes bloc.
        if (!TextUtils.equals(channel, this.channel)) {
            // The channel is stored before the report and the join, so a second call with the same
            // channel goes to bloc.
            this.channel = channel
            // channelMode values other than 0, 1 and 2 send no report but still join.
            when (channelMode) {
                0 -> {
                    ActCompat.Builder().setActionCode(if (isMatch) 2007 else
                        1005).setChannel(channel).setResultCode(10)
                        .send()
                }
                1, 2 -> {
                    ActCompat.Builder().setActionCode(1400)
                        .setResultCode(if (enabled) 40 else 41)
                        .setResultMsgCode(mode).setExt("{\"channel\":\"$channel\"}")
                        .send()
                }
            }
            AgoraCompat.joinChannel(token, channel, uid, channelProfile, clientRole, isMatch, channelMode, enabled,
                mode, isSticker)
        } else {
            // 已在该频道中
            bloc?.invoke()
        }
    }

    /**
     * 离开频道
     *
     * @param msg Log msg
     */
    fun leaveChannel(msg: String = "") {
        // Reset to "" so that a later joinChannel with any non-empty channel passes the equality
        // check.
        this.channel = ""
        AgoraCompat.leaveChannel(msg)
    }

    /**
     * 切换低延迟模式
     */
    fun openLowLive() {
        AgoraCompat.switchRoleLow()
    }

    /**
     * release
     */
    fun release() {
        AgoraCompat.destroy()
    }

    companion object {
        /**
         * The getter creates the instance under a class lock the first time it finds the field
         * null. After that it always returns the same non-null object.
         */
        private var cached: AgoraHelper? = null
            get() {
                if (field == null) {
                    synchronized(AgoraHelper::class.java) {
                        if (field == null) {
                            field = AgoraHelper()
                        }
                    }
                }
                return field
            }

        fun getInstance(): AgoraHelper? {
            return cached
        }

    }

}
