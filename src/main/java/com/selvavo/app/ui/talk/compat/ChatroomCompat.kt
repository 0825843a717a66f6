/*
 * Joins and switches chat and live rooms, and shares family rooms. joinRoom and switchRoom send
 * the join request through ApiEngine on a main-thread coroutine, and each successful payload flows
 * into formatJoinRoomData. That function copies the room's vehicle, bubble, icon and entry
 * settings into the shared User object, then decides whether to open a room screen. joinRoom first
 * calls LiveMessageCompat.leaveQuitRoom and reopens the current talk room when
 * TalkRoomCompat.checkRoomId accepts the id. Otherwise it quits other talk rooms and asks for
 * audio before joining or showing a password dialog.
 */
package com.selvavo.app.ui.talk.compat

import android.content.Context
import com.common.base.common.utils.TimeUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.compat.requestAudio
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity
import com.selvavo.app.ui.talk.dialog.TalkRoomPasswordDialogFragment
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ChatroomCompat {

    /**
     * User fields are written before any early return, so a closed, banned or anchor-blocked room
     * still updates them.
     */
    private fun formatJoinRoomData(context: Context?, data: LiveBean?, isLive: Boolean = false) {
        data ?: return
        User.run {
            car = data.car?.anim
            carMP4 = data.car?.anim2
            carIcon = data.car?.icon
            carName = data.car?.name
            carSound = data.car?.audio
            bubble = data.bubble_frame
            icons = data.icons ?: listOf()
            enter = data.enter
        }
        // With anchor state 1001 nothing is opened and no toast is shown; only the User fields
        // change.
        if (AnchorCompat.instance?.anchorState == 1001) {
            return
        }
        // A positive end_time means the room is closed, so only a toast is shown.
        if (data.end_time > 0) {
            context.showToast(R.string.the_room_is_closed)
        } else {
            if (data.ban_time > 0) {
                // ban_time is compared in epoch seconds: with currentTime 5000 and ban_time 5300,
                // diff is 300 seconds, shown in the toast, and the join stops; from 5300 on the
                // join goes ahead.
                val currentTime = System.currentTimeMillis() / 1000
                LogUtils.d("talk join ban time:$currentTime ${data.ban_time}")
                // Still kicked out of the room: show the remaining time
                if (currentTime < data.ban_time) {
                    val diff = data.ban_time - currentTime
                    context.showToast(
                        context?.getString(
                            R.string.live_kicked_room_hint,
                            "  " + TimeUtils.formatLong2String(context, diff),
                        ),
                    )
                    return
                }
            }
            // Other talk rooms and the linked chatroom are quit before the new screen starts.
            TalkRoomCompat.leveQuitRoom("加入房间，先调用退出其他房间")
            LinkPKCompat.quitLinkChatroom()
            // isLive chooses between the live room list screen and the talk room activity, each
            // preceded by a matching switch event on EventBus.
            if (isLive) {
                EventBus.getDefault().post(XEvent("switch_live"))
                LiveRoomNewListActivity.start(context, data)
            } else {
                EventBus.getDefault().post(XEvent("switch_room"))
                AppCompat.startActivity(
                    context,
                    TalkRoomActivity.newIntent(
                        context,
                        data,
                        1,
                    ),
                )
            }
        }
    }

    fun shareFamilyRoom(
        context: Context?,
        roomId: Int?,
        filter: String?,
        bloc: () -> Unit,
    ) {
        // A new scope is made on each call and is not tied to any lifecycle; a null or failed
        // response skips bloc without notice.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request(context) { it.shareFamilyRoom(roomId, filter) }
                ?.takeIf { it.isSuccess() }
                ?.run { bloc() }
        }
    }

    fun joinRoom(
        context: Context?,
        roomId: Int? = 0,
        type: Int? = null,
        isOwner: Boolean = false,
    ) {
        LiveMessageCompat.leaveQuitRoom("加入语聊房，先退出直播间")
        if (TalkRoomCompat.checkRoomId(roomId)) {
            AppCompat.startActivity(
                context,
                TalkRoomActivity.newIntent(
                    context,
                    TalkRoomCompat.liveBean,
                    2,
                ),
            )
            return
        }

        TalkRoomCompat.leveQuitRoom("加入语聊房，先调用退出其他语聊房")
        context.requestAudio {
            // For type 2 a non-owner skips the request and goes straight to the password dialog;
            // all other cases try to join first.
            if (type != 2 || isOwner) {
                CoroutineScope(Dispatchers.Main).launch {
                    ApiEngine.request(context) { api -> api.joinLive(roomId, 1, invite = 2) }
                        ?.let { response ->
                            if (response.isSuccess()) {
                                formatJoinRoomData(context, response.data)
                            }
                            // Only code 10 gets handling here; other non-zero codes end silently.
                            if (response.code != 0) {
                                context.activity {
                                    // Code 10: the room needs a password
                                    if (response.code == 10) {
                                        // The dialog's callback sends its bean through
                                        // formatJoinRoomData, the same path as a direct join.
                                        TalkRoomPasswordDialogFragment.show(
                                            supportFragmentManager,
                                            1,
                                            roomId,
                                        ) { bean -> formatJoinRoomData(context, bean) }
                                    }
                                }
                            }
                        }
                }
            } else {
                context.activity {
                    TalkRoomPasswordDialogFragment.show(
                        supportFragmentManager,
                        1,
                        roomId,
                    ) { bean -> formatJoinRoomData(context, bean) }
                }
            }
        }
    }

    fun switchRoom(
        context: Context?,
        roomId: Int? = 0,
        isLive: Boolean = false,
    ) {
        // Unlike joinRoom, this does not quit rooms or request audio itself; formatJoinRoomData
        // quits other rooms on success, and failures are ignored.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request(context) { api -> api.joinLive(roomId, 1, invite = 2) }
                ?.takeIf { it.isSuccess() }
                ?.run { formatJoinRoomData(context, data, isLive) }
        }
    }
}
