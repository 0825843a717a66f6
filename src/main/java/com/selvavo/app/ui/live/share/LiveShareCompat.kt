/*
 * Keeps the shared selection of user ids for a live-room invite and sends the invites. add and
 * delete change the selection and post a "talk_share_select" event that the list views use to
 * redraw rows. sendInviteMessage sends a private live-invite message to each selected id on a
 * background executor. clear empties the selection.
 */
package com.selvavo.app.ui.live.share

import android.content.Context
import com.common.base.common.base.App
import com.ixteren.wang.common.helper.ExecutorHelper
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import com.selvavo.app.im.content.LiveInviteMessage
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList
import com.common.base.event.XEvent

object LiveShareCompat {

    val selectUserListData = CopyOnWriteArrayList<String?>()

    private fun sendLiveInviteMessage(id: String?) {
        val message = LiveInviteMessage().apply {
            // With no current live bean the room id falls back to 0, and avatar and nickname stay
            // null.
            this.roomId = LiveMessageCompat.liveBean?.id ?: 0
            this.avatar = LiveMessageCompat.liveBean?.user?.avatar
            this.nickname = LiveMessageCompat.liveBean?.user?.nickname
        }
        val imessage = Message.obtain(id, Conversation.ConversationType.PRIVATE, message)
        // The invite string is passed as both push content and push data, and no send callback is
        // given.
        RongIM.getInstance().sendMessage(
            imessage,
            App.instance?.getString(R.string.im_live_invite),
            App.instance?.getString(R.string.im_live_invite),
            null
        )
    }

    fun add(context: Context?, userId: String?) {
        // The size check runs before adding, so ten ids are accepted and the eleventh only shows a
        // toast.
        if (selectUserListData.size >= 10) {
            context.showToast(R.string.str_invite_user_max)
            return
        }
        selectUserListData.add(userId)
        EventBus.getDefault().post(XEvent("talk_share_select", userId))
    }

    fun delete(userId: String?) {
        // remove drops only the first equal entry, and the event is posted even when nothing was
        // removed.
        selectUserListData.remove(userId)
        EventBus.getDefault().post(XEvent("talk_share_select", userId))
    }

    fun clear() {
        selectUserListData.clear()
    }

    fun sendInviteMessage() {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so adds or deletes during sending do
        // not change this loop.
        ExecutorHelper.instance.networkIO().execute {
            for (id in selectUserListData) {
                try {
                    sendLiveInviteMessage(id)
                    // Sends are spaced 200 ms apart, and an exception for one id is printed while
                    // the loop goes on to the next.
                    Thread.sleep(200)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
