/*
 * Keeps the ids chosen as invite targets in one shared list, capped at 10. Each add or remove
 * posts an EventBus talk_share_select event with the id so that views can redraw that row.
 * sendInviteMessage sends every selected id a private chatroom invite, built on a background
 * executor from TalkRoomCompat.liveBean at send time. Sending does not empty the list; clear must
 * be called for that.
 */
package com.selvavo.app.ui.talk.share

import android.content.Context
import com.common.base.common.base.App
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.net.response.isFamilyRoom
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import com.selvavo.app.im.content.ChatroomMessage
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus

object TalkShareCompat {

    // 发送对象
    val selectUserListData: CopyOnWriteArrayList<String?> = CopyOnWriteArrayList()


    fun clear() {
        selectUserListData.clear()
    }

    /**
     * The property's own getter already has the JVM name getSelectUserListData, so this function
     * is renamed. It returns the live list, not a copy.
     */
    @JvmName("selectUserListDataOf")
    fun getSelectUserListData(): CopyOnWriteArrayList<String?> {
        return selectUserListData
    }

    fun add(context: Context?, targetId: String?) {
        // There is no duplicate check, and a null targetId is stored like any other id.
        if (selectUserListData.size >= 10) {
            context.showToast(R.string.str_invite_user_max)
            return
        }
        selectUserListData.add(targetId)
        EventBus.getDefault().post(XEvent("talk_share_select", targetId))
    }

    fun delete(targetId: String?) {
        // Removes only the first matching entry.
        selectUserListData.remove(targetId)
        EventBus.getDefault().post(XEvent("talk_share_select", targetId))
    }

    fun sendInviteMessage() {
        ExecutorHelper.getInstance().networkIO().execute {
            // Iterates a snapshot of the list and waits 200 ms after each successful send. It
            // catches failures per id, so the remaining ids are still tried.
            selectUserListData.forEach {
                try {
                    sendChatroomMessage(it)
                    Thread.sleep(200)
                } catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 发消息
     */
    private fun sendChatroomMessage(userId: String?) {
        val chatroomType = ChatroomMessage().apply {
            roomId = TalkRoomCompat.liveBean?.id ?: 0
            type = TalkRoomCompat.liveBean?.type ?: 0
            if (TalkRoomCompat.liveBean.isFamilyRoom()) {
                avatar = TalkRoomCompat.liveBean?.family?.avatar
                nickname = TalkRoomCompat.liveBean?.family?.name
            } else {
                avatar = TalkRoomCompat.liveBean?.user?.avatar
                nickname = TalkRoomCompat.liveBean?.user?.nickname
            }
        }
        // Sent as a private conversation to userId. The same localized invite text serves as both
        // push content and push data, and no callback is given.
        val message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, chatroomType)
        RongIM.getInstance().sendMessage(
            message,
            App.instance?.getString(R.string.im_chatroom_invite),
            App.instance?.getString(R.string.im_chatroom_invite),
            null
        )
    }
}
