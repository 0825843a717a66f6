/*
 * Sends gifts and props to other users by first calling the server, and only when the response
 * reports success does it touch local state. On success it stores the returned wallet amount in
 * User.coin and posts "wallet_change" on EventBus. It then sends a notice chosen by the page
 * argument: page 1 sends a private IM message to userId, and pages 2 to 4 send a LiveChat JSON
 * both to local "live_message" subscribers and to the chatroom. Each public method launches its
 * own coroutine on Dispatchers.Main, and the private helpers only build and send the notices.
 */
package com.selvavo.app.ui.gift

import com.common.base.common.base.App
import com.common.base.common.utils.GsonUtils
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.LuckyBody
import com.fennonia.net.body.toJson
import com.fennonia.net.response.Gift
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toIdJson
import com.fennonia.net.response.toLiveGift
import com.umanch.andzdq.R
import com.selvavo.app.helper.toOriginType
import com.selvavo.app.im.content.GiftMessage
import com.selvavo.app.im.content.PropMessage
import com.selvavo.app.im.provider.toImPushContent
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import org.greenrobot.eventbus.EventBus
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GiftSendCompat {

    /**
     * Builds a private-conversation GiftMessage that includes the gift count. The same localized
     * string is passed as both push content and push data, and no send callback is attached.
     */
    private fun sendGiftMessage(gift: Gift, targetId: Int?) {
        val mContent = GiftMessage(gift.name, gift.icon, gift.anim, gift.count)
        // A null targetId becomes a null target id string, because the conversion uses a safe
        // call.
        val message = Message.obtain(targetId?.toString(), Conversation.ConversationType.PRIVATE, mContent)
        RongIM.getInstance()?.sendMessage(
            message,
            App.instance?.getString(R.string.im_gift),
            App.instance?.getString(R.string.im_gift),
            null as IRongCallback.ISendMessageCallback?,
        )
    }

    /**
     * Type code 2 marks a gift chat. The JSON is serialized once, and that same string goes to
     * local EventBus subscribers and to the chatroom, so both receive identical content.
     */
    private fun sendLiveMessage(targetId: List<LiveUser>, gift: Gift, channel: String?) {
        var chat = LiveChat(2, channel)
        chat.user = TalkRoomCompat.createLiveUser()
        chat.gift = gift.toLiveGift()
        chat.targetUser = targetId
        val msg = GsonUtils.gson.toJson(chat)
        EventBus.getDefault().post(XEvent("live_message", msg))
        ImLiveRoomCompat.sendChatroomMessage(msg)
    }

    /**
     * Follows the same flow as sendLiveMessage with type code 14, and the prop is converted with
     * toLiveGift.
     */
    private fun sendLivePropMessage(targetId: List<LiveUser>, prop: Prop, channel: String?) {
        var chat = LiveChat(14, channel)
        chat.user = TalkRoomCompat.createLiveUser()
        chat.gift = prop.toLiveGift()
        chat.targetUser = targetId
        val msg = GsonUtils.gson.toJson(chat)
        EventBus.getDefault().post(XEvent("live_message", msg))
        ImLiveRoomCompat.sendChatroomMessage(msg)
    }

    private fun sendPropMessage(gift: Prop, targetId: Int?) {
        // Props of type 99 are delivered as gift messages
        if (gift.type == 99) {
            val mContent = GiftMessage(gift.name, gift.icon, gift.anim)
            val message = Message.obtain(targetId?.toString(), Conversation.ConversationType.PRIVATE, mContent)
            RongIM.getInstance()?.sendMessage(
                message,
                App.instance?.getString(R.string.im_gift),
                App.instance?.getString(R.string.im_gift),
                null as IRongCallback.ISendMessageCallback?,
            )
        } else {
            // Props of any type other than 99 go out as a PropMessage, and their push text comes
            // from the type via toImPushContent.
            val mContent = PropMessage(gift.type, gift.icon)
            val message = Message.obtain(targetId?.toString(), Conversation.ConversationType.PRIVATE, mContent)
            RongIM.getInstance()?.sendMessage(
                message,
                gift.type.toImPushContent(App.instance),
                gift.type.toImPushContent(App.instance),
                null as IRongCallback.ISendMessageCallback?,
            )
        }
    }

    fun sendGift(targetId: List<LiveUser>, gift: Gift, roundId: Int?, page: Int, channel: String?, userId: Int?) {
        // A lucky gift (type 1) posts its LuckyBody before the request is made, so the event fires
        // even if the send later fails. The body's count is the number of targets, so three
        // targets give 3.
        if (gift.type == 1) {
            val luckyBody = LuckyBody(targetId, gift, targetId.size, roundId, channel)
            EventBus.getDefault().post(XEvent("gift_lucky_send", luckyBody.toJson()))
        }
        // A new scope is created for each call, so the coroutine is not bound to any screen
        // lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            val r = ApiEngine.request { api ->
                api.sendGift(
                    targetId.toIdJson(),
                    gift.id,
                    roundId,
                    page.toOriginType(),
                    gift.count,
                    0,
                )
            }
            if (r != null && r.isSuccess()) {
                // If the response has no wallet_amount, the balance is set to 0.0 rather than left
                // unchanged.
                User.coin = r.data?.wallet_amount ?: 0.0
                EventBus.getDefault().post(XEvent("wallet_change"))
                // Any page outside 1 to 4 updates the wallet but sends no follow-up message.
                when (page) {
                    1 -> {
                        sendGiftMessage(gift, userId)
                    }
                    2, 3, 4 -> {
                        sendLiveMessage(targetId, gift, channel)
                    }
                }
            }
        }
    }

    /**
     * Mirrors sendGift without the lucky-gift event. It passes 0 as the third request argument,
     * while sendPropBackpack passes 1 and is otherwise the same request.
     */
    fun sendProp(targetId: List<LiveUser>, prop: Prop, roundId: Int?, page: Int, channel: String?, userId: Int?) {
        CoroutineScope(Dispatchers.Main).launch {
            val r = ApiEngine.request { api ->
                api.sendProp(
                    prop.id,
                    targetId.toIdJson(),
                    0,
                    roundId,
                    page.toOriginType(),
                )
            }
            if (r != null && r.isSuccess()) {
                User.coin = r.data?.wallet_amount ?: 0.0
                EventBus.getDefault().post(XEvent("wallet_change"))
                when (page) {
                    1 -> {
                        sendPropMessage(prop, userId)
                    }
                    2, 3, 4 -> {
                        sendLivePropMessage(targetId, prop, channel)
                    }
                }
            }
        }
    }

    /**
     * Backpack sends take no channel, so only page 1 gets a follow-up private message. Live pages
     * update the wallet and send nothing to the chatroom.
     */
    fun sendPropBackpack(targetId: List<LiveUser>, prop: Prop, roundId: Int?, page: Int, userId: Int?) {
        CoroutineScope(Dispatchers.Main).launch {
            val r = ApiEngine.request { api ->
                api.sendProp(
                    prop.id,
                    targetId.toIdJson(),
                    1,
                    roundId,
                    page.toOriginType(),
                )
            }
            if (r != null && r.isSuccess()) {
                User.coin = r.data?.wallet_amount ?: 0.0
                EventBus.getDefault().post(XEvent("wallet_change"))
                when (page) {
                    1 -> {
                        sendPropMessage(prop, userId)
                    }
                }
            }
        }
    }
}
