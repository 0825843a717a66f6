/*
 * Routes incoming custom Rong IM messages to call handling or to an EventBus event, and builds the
 * outgoing call messages that the receiving side parses. Command messages typed "app:call_up" go
 * to ImCallCompat with their string fields converted back to numbers. Messages typed
 * "app:call_message", in either command or status form, become an XEvent named "calling_message"
 * that carries the raw content string. createCallMessage writes the same "type", "send_time" and
 * "content" keys that the receive path reads.
 */
package com.selvavo.app.im.flutter

import android.content.Context
import com.common.base.common.utils.GsonUtils
import com.fennonia.agora.rtm.RMessage
import com.fennonia.net.act.ActCompat
import com.fennonia.net.response.MatchData
import com.selvavo.app.im.compat.ImCallCompat
import com.selvavo.app.im.content.CallUpMessage
import com.selvavo.app.im.content.RCIMIWCustomCommandMessage
import com.selvavo.app.im.content.RCIMIWCustomStatusMessage
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus

object ImFlutterCompat {

    fun onFlutterReceivedMessage(context: Context?, message: Message, left: Int) {
        // Object names other than these two fall through the when and are ignored without any
        // event.
        when (message.objectName) {
            "RC:IWCmdMsg" -> {
                onFlutterCommandReceivedMessage(context, message, left)
            }
            "RC:IWStatusMsg" -> {
                onFlutterStatusReceivedMessage(message)
            }
        }
    }

    private fun onFlutterCommandReceivedMessage(context: Context?, message: Message, left: Int) {
        (message.content as? RCIMIWCustomCommandMessage)?.let {
            when (it.messageType) {
                "app:call_up" -> {
                    ImCallCompat.onReceivedCallMessage(
                        context,
                        message,
                        it.messageFields["type"]?.toInt(),
                        it.messageFields["content"],
                        it.messageFields["send_time"]?.toLong() ?: 0L,
                        left
                    )
                }
                "app:call_message" -> {
                    // Subscribers get the content string unparsed, or null when the map has no
                    // "content" key.
                    EventBus.getDefault().post(XEvent(
                        "calling_message",
                        it.messageFields["content"]
                    ))
                }
            }
        }
    }

    private fun onFlutterStatusReceivedMessage(message: Message) {
        (message.content as? RCIMIWCustomStatusMessage)?.let {
            when (it.messageType) {
                "app:call_message" -> {
                    // This posts the same event name as the command path, so a subscriber cannot
                    // tell which message form delivered it.
                    EventBus.getDefault().post(XEvent("calling_message", it.messageFields["content"]))
                }
            }
        }
    }

    fun sendCallMessage(targetId: String?, data: RMessage) {
        // Nothing here waits for or checks the send result.
        RongIM.getInstance().sendMessage(
            Message.obtain(
                targetId,
                Conversation.ConversationType.PRIVATE,
                RCIMIWCustomStatusMessage(
                    "app:call_message",
                    hashMapOf(
                        "content" to GsonUtils.gson.toJson(data)
                    )
                )
            ), null, null, null
        )
    }

    fun createCallMessage(type: Int, matchData: MatchData?,isFlutter:Boolean = false): MessageContent {
        // The command form carries only strings, so type and server time are stringified here and
        // parsed back with toInt/toLong on receipt. For example, type 3 is sent as "3" and read
        // back as 3.
        if (isFlutter) {
            return RCIMIWCustomCommandMessage(
                "app:call_up",
                hashMapOf(
                    "type" to "$type",
                    "send_time" to "${ActCompat.getServerTime()}",
                    "content" to GsonUtils.gson.toJson(matchData)
                )
            )
        }
        // Otherwise the typed CallUpMessage keeps the Int type and the Long server time without
        // string conversion.
        return CallUpMessage(
            type,
            GsonUtils.gson.toJson(matchData),
            ActCompat.getServerTime()
        )
    }
}
