package com.selvavo.app.ui.live.link

import com.common.base.common.base.App
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.postActionLinkWithDefaults
import com.selvavo.app.im.content.LivePKMessage
import com.selvavo.app.im.content.toLivePKMessage
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.common.base.event.XEvent

object LinkMessageCompat {

    fun sendLinkMessage(targetId: String?, type : Int, id: Int? = 0, timeout: Int? = 0) {
        val pkMsg = LivePKMessage().apply {
            this.type = type
            this.id = id ?: 0
            this.timeout = timeout ?: 0
            this.userId = User.getUserId()?.toInt() ?: 0
            this.avatar = User.getAvatar()
            this.nickname = User.getNickname()
        }

        val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, pkMsg)
        RongIM.getInstance().sendMessage(message, null, null, null)
    }

    fun onReceivedLinkInvite(data: String?) {
        // In the foreground the invite is shown to the user; in the background it is refused
        // automatically.
        if (App.instance?.isForeground == true) {
            // 前台展示连麦弹框
            EventBus.getDefault().post(XEvent("live_link_invite", data))
        } else {
            // 后台过滤
            data.toLivePKMessage()?.let { refuse(it) }
        }
    }

    fun refuse(livePKMessage: LivePKMessage?) {
        // The server call runs on its own, so the reply message below is sent without waiting for
        // it.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { api ->
                api.postActionLinkWithDefaults(
                    livePKMessage?.id,
                    if (livePKMessage?.type == 1) 1 else 2,
                    2,
                )
            }
        }

        // Type 1 invites get reply type 3; types 2 and 5 get type 4, only while no link is active.
        // Other or null types get no reply.
        when (livePKMessage?.type) {
            1 -> sendLinkMessage(livePKMessage.userId.toString(), 3)
            2, 5 -> {
                if (!LiveMessageCompat.isLink()) {
                    sendLinkMessage(livePKMessage?.userId.toString(), 4)
                }
            }
        }
    }
}
