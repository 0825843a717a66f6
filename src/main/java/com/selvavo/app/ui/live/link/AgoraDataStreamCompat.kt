package com.selvavo.app.ui.live.link

import com.common.base.network.user.User
import com.fennonia.agora.AgoraCompat
import com.selvavo.app.im.content.LivePKMessage
import com.selvavo.app.im.content.toJson
import org.greenrobot.eventbus.EventBus
import com.common.base.event.XEvent

object AgoraDataStreamCompat {

    /**
     * Starts at 0, so messages go out on stream 0 until create() runs; a null engine there leaves
     * this null and sending is skipped.
     */
    private var streamId: Int? = 0
    private var sendPkTime: Long = 0
    private var timeout: Int = 0

    fun sendPkDataStream(type: Int = 5, id: Int? = 0, timeout: Int? = 0) {
        // The wait window starts here even when no stream message can be sent.
        sendPkTime = System.currentTimeMillis()
        this.timeout = timeout ?: 0

        val pkMsg = LivePKMessage().apply {
            this.type = type
            this.id = id ?: 0
            this.timeout = timeout ?: 0
            this.userId = User.getUserId()?.toInt() ?: 0
            this.avatar = User.getAvatar()
            this.nickname = User.getNickname()
        }

        // json format
        val message = pkMsg.toJson()
        streamId?.let {
            AgoraCompat.rtcEngine()?.sendStreamMessage(
                it,
                message?.toByteArray()
            )
        }
    }

    fun create() {
        streamId = AgoraCompat.rtcEngine()?.createDataStream(false, false)
    }

    fun clearPkTime() {
        sendPkTime = 0
        timeout = 0
    }

    fun isSendPkWait(): Boolean {
        // timeout is in seconds: sent at t with timeout 30, this stays true until t + 30000 ms.
        return timeout > 0 && sendPkTime > 0 && System.currentTimeMillis() - sendPkTime < (timeout * 1000)
    }

    fun updatePkTimeout() {
        // Clearing first means the timeout event fires once per send.
        if (sendPkTime > 0 && timeout > 0 && System.currentTimeMillis() - sendPkTime >= (timeout * 1000)) {
            clearPkTime()
            // posts the "live_pk_wait_timeout" event
            EventBus.getDefault().post(XEvent("live_pk_wait_timeout"))
        }
    }
}
