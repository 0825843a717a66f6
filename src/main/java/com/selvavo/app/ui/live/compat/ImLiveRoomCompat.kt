/*
 * Keeps this process's chat room membership in one singleton on top of the RongCloud chat room
 * client. It tracks two rooms. One is the app-wide room named by User.imAppChatroom, guarded by
 * the isJoinAppRoom flag. The other is a single current room whose id is remembered, so joining a
 * different one first leaves the previous one. sendChatroomMessage posts text to the room last
 * passed to joinChatroom, so it needs an earlier join call.
 */
package com.selvavo.app.ui.live.compat

import android.text.TextUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.JoinChatRoomResponse
import io.rong.message.TextMessage

object ImLiveRoomCompat {

    /**
     * Set only in the join success callback, so joinAppChatRoom becomes a no-op after a successful
     * join until quitAppChatroom or a join error clears it.
     */
    private var isJoinAppRoom = false

    private var chatroomId: String? = ""

    fun joinAppChatRoom() {
        if (isJoinAppRoom) return
        val imAppChatroom = User.imAppChatroom
        if (imAppChatroom != null) {
            RongChatRoomClient.getInstance()
                .joinExistChatRoom(
                    imAppChatroom,
                    -1,
                    object : IRongCoreCallback.ResultCallback<JoinChatRoomResponse>() {
                        override fun onSuccess(t: JoinChatRoomResponse?) {
                            isJoinAppRoom = true
                            LogUtils.d("im join system chat room success:${t}")
                        }

                        override fun onError(e: IRongCoreEnum.CoreErrorCode?) {
                            isJoinAppRoom = false
                            LogUtils.d("im join system chat room error:${e?.code}")
                        }

                    })
        }
    }

    fun joinChatroom(
        chatroomId: String? = null,
        bloc: ((JoinChatRoomResponse) -> Unit)? = null
    ) {
        // TextUtils.equals treats two nulls as equal, so the old room is left only when the id
        // changes; for example, moving from "a" to "b" quits "a" before "b" is joined.
        if (!TextUtils.equals(this.chatroomId, chatroomId)) {
            quitChatroom()
        }
        LogUtils.d("im join chat room start:$chatroomId")
        // The id is stored even when it is null, so passing null leaves the old room and clears
        // the current one without joining another.
        this.chatroomId = chatroomId
        if (chatroomId != null) {
            RongChatRoomClient.getInstance()
                .joinExistChatRoom(
                    chatroomId,
                    -1,
                    object : IRongCoreCallback.ResultCallback<JoinChatRoomResponse>() {
                        override fun onSuccess(t: JoinChatRoomResponse) {
                            LogUtils.d("im join chat room success:$t")
                            // The caller's callback runs only on success; errors are only logged.
                            bloc?.invoke(t)
                        }

                        override fun onError(e: IRongCoreEnum.CoreErrorCode?) {
                            LogUtils.d("im join chat room error:${e?.code}")
                        }
                    })
        }

    }

    fun quitAppChatroom() {
        val imAppChatroom = User.imAppChatroom
        if (imAppChatroom != null) {
            RongChatRoomClient.getInstance().quitChatRoom(imAppChatroom, null)
        }
        // The flag is cleared whether or not an app room id exists, so the next joinAppChatRoom
        // tries again.
        isJoinAppRoom = false
    }

    /**
     * chatroomId is not reset here, so a later joinChatroom with the same id skips the quit step.
     */
    fun quitChatroom() {
        chatroomId?.let {
            RongChatRoomClient.getInstance().quitChatRoom(it, null)
        }
    }

    fun sendChatroomMessage(content: String?) {
        val message = TextMessage.obtain(content)
        // The message is addressed to the stored chatroomId, the room set by the last joinChatroom
        // call.
        val message1 = io.rong.imlib.model.Message.obtain(
            chatroomId,
            Conversation.ConversationType.CHATROOM,
            message
        )
        RongIM.getInstance()
            .sendMessage(message1, null, null, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: io.rong.imlib.model.Message?) {
                    LogUtils.d("live send chatroom onAttached:$message")
                }

                override fun onSuccess(message: io.rong.imlib.model.Message?) {
                    LogUtils.d("live send chatroom onSuccess:$message")
                }

                override fun onError(message: io.rong.imlib.model.Message?, errorCode: RongIMClient.ErrorCode?) {
                    LogUtils.d("live send chatroom onError:$message |$errorCode")
                }

            })


    }

}
