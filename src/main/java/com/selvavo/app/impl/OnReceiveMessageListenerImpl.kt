/*
 * Handles every incoming Rong IM message. Chatroom messages go to the talk-room parser and the
 * event bus. Other messages are routed by object name to the push, PK-invite, call, reward,
 * dispatch-screen or Flutter handlers, or to a shared display path. The display path refreshes the
 * sender's user info; for the last live private message, it posts an im_receive event when the
 * current user is an anchor or team master. onReceived returns true for the push, PK, call,
 * reward, dispatch and Flutter types, and false for everything else. Dispatch returns true only
 * when it is the last pending message.
 */
package com.selvavo.app.impl

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.common.base.common.utils.GsonUtils
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.response.ImData
import com.selvavo.app.im.compat.ImCallCompat
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.compat.ImPushCompat
import com.selvavo.app.im.content.CallUpMessage
import com.selvavo.app.im.content.ChatroomMessage
import com.selvavo.app.im.content.DispatchMessage
import com.selvavo.app.im.content.ImRewardMessage
import com.selvavo.app.im.content.LivePKMessage
import com.selvavo.app.im.content.PushMessage
import com.selvavo.app.im.content.toJson
import com.selvavo.app.im.flutter.ImFlutterCompat
import com.selvavo.app.ui.call.SystemDispatchActivity
import com.selvavo.app.ui.live.link.LinkMessageCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import io.rong.imkit.config.RongConfigCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus

/**
 * The context is used for message summaries, dispatch intents and the call and Flutter handlers.
 */
internal class OnReceiveMessageListenerImpl(private val context: Context) : RongIMClient.OnReceiveMessageWrapperListener() {
    /**
     * 接收消息的回调, 聊天室消息与其他消息分别处理.
     *
     * @param message 接收到的消息的实体信息.
     * @param left    剩余消息数
     * @return 聊天室消息返回 false, 其他消息由 formatMessage 决定
     */
    override fun onReceived(
        message: Message,
        left: Int,
        hasPackage: Boolean,
        offline: Boolean
    ): Boolean {
        val sendTime = message.sentTime
        val receivedTime = message.receivedTime
        // The last logged value is the received time minus the sent time; for example, sent 1000
        // and received 1250 gives 250.
        LogUtils.d("im receive:$message|i:$left|b:$hasPackage|b1:$offline |$sendTime |$receivedTime |${receivedTime-sendTime}")

        // Chatroom messages always return false, whatever their content.
        if(message.conversationType==Conversation.ConversationType.CHATROOM){
            formatChatroomMessage(message,left,offline)
            return false
        }else{
            return formatMessage(message,left,offline)
        }
    }

    private fun formatChatroomMessage(message: Message, left: Int, offline: Boolean) {
        // Offline chatroom messages are ignored. Of the live ones, only TextMessage content is
        // used: its raw text is parsed by TalkRoomCompat and also posted as a live_message event.
        if (!offline) {
            when (message.content) {
                is TextMessage -> {
                    (message.content as TextMessage).let {
                        TalkRoomCompat.formatChatRoomMessage(it.content)
                        EventBus.getDefault().post(XEvent("live_message",it.content))
                    }
                }
            }
        }
    }


    private fun formatMessage(message: Message, left: Int, offline: Boolean): Boolean {
        // Routing is by the message's object name string; any name not listed here falls through
        // to the final return false.
        when (message.objectName) {
            "app:transfer" -> {
                formatMessage2Show(message, left, offline)
                return false
            }
            "RC:VcMsg" -> {
                formatMessage2Show(message, left, offline)
                return false
            }
            "app:push" -> {
                (message.content as? PushMessage)?.let {
                    ImPushCompat.onArrivedAppPush(it, offline)
                }
                return true
            }
            "app:live_pk" -> {
                (message.content as? LivePKMessage)?.let {
                    LinkMessageCompat.onReceivedLinkInvite(it.toJson())
                }
                return true
            }
            "app:chatroom" -> {
                // This branch has no return of its own, so after display and the optional invite
                // event it reaches the trailing return false.
                formatMessage2Show(message, left, offline)
                (message.content as? ChatroomMessage)?.let {
                    // Only a ChatroomMessage with pos 3 that was received live is posted, as a
                    // room_invite event serialized whole with Gson.
                    if (it.pos == 3 && !offline) {
                        EventBus.getDefault().post(
                            XEvent(
                                "room_invite",
                                GsonUtils.gson.toJson(it)
                            )
                        )
                    }
                }
            }
            "RC:ImgMsg","RC:SightMsg","app:gift" -> {
                formatMessage2Show(message, left, offline)
                return false
            }
            "RC:TxtMsg" -> {
                // A text message has its stored extra reset to an empty string, with no callback,
                // before the display path runs.
                RongIMClient.getInstance().setMessageExtra(message.messageId,"",null)
                formatMessage2Show(message, left, offline)
                return false
            }
            "app:call_up" -> {
                // Call-up messages skip the display path; onReceivedCallMessage forwards only
                // CallUpMessage content and ignores anything else sent under this name.
                onReceivedCallMessage(context, message, left)
                return true
            }
            "app:chatReward"->{
                (message.content as? ImRewardMessage)?.let {
                    ImPushCompat.onArrivedAppChatReward(it,message.senderUserId)
                }
                return true
            }
            "app:dispatch"->{
                // A dispatch message opens its screen only when it is the last pending one (left
                // is 0); earlier ones in a batch return false and are skipped.
                if(left!=0)return false
                (message.content as? DispatchMessage)?.let {
                    val intent = SystemDispatchActivity.newIntent(
                        context,
                        it
                    )
                    // NEW_TASK is required because the stored context need not be an Activity, and
                    // Android needs this flag to start an Activity from a non-Activity context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    AppCompat.startActivity(context, intent)
                }
                return true
            }
            "RC:IWCmdMsg",
            "RC:IWStatusMsg" -> {
                // Both the command and the status type are handed to the Flutter side together
                // with the pending count.
                ImFlutterCompat.onFlutterReceivedMessage(context,message, left)
                return true
            }
        }
        return false
    }

    private fun formatMessage2Show(message: Message, left: Int, offline: Boolean) {
        // Auto-chat messages, whose expansion type is "1", skip this user-info refresh and pass
        // false as the second argument to loadUserInfoLocalOrNet.
        if(!message.isAutoChat()){
            ImCompat.updateUserInfoChat(message.senderUserId)
        }
        if (message.conversationType == Conversation.ConversationType.PRIVATE) {
            // The im_receive event fires only for a private message that is the last of its batch
            // and not offline, so a burst of messages yields at most one event.
            if (left == 0 && !offline) {
                ImCompat.loadUserInfoLocalOrNet(message.senderUserId,!message.isAutoChat()){ name,avatar->
                    val imData = ImData(
                        message.senderUserId,
                        RongConfigCenter.conversationConfig()
                            .getMessageSummary(context, message.content).toString(),
                        0, name, avatar
                    )
                    // Messages sent by the current user are dropped, and only an anchor or team
                    // master posts the event. imData carries the sender id, the message summary
                    // text, 0, the name and the avatar.
                    if (!TextUtils.equals(imData.userId, User.userId)) {
                        if (User.anchor || User.teamMaster) {
                            EventBus.getDefault().post(
                                XEvent(
                                    "im_receive",
                                    GsonUtils.gson.toJson(imData)
                                )
                            )
                        }
                    }
                }

            }
        }
    }

    private fun onReceivedCallMessage(
        context: Context,
        message: Message,
        left: Int = 0
    ) {
        // Content other than CallUpMessage is silently ignored.
        when (val content = message.content) {
            is CallUpMessage -> {
                ImCallCompat.onReceivedCallMessage(
                    context, message,
                        content.type,content.content,content.send_time,left
                )
            }
        }
    }
}
