/*
 * Base activity that turns XEvent messages from onHandlerEvent into dialogs: it shows a
 * prop-receive dialog, talk and room invite dialogs, and a join-room confirmation, and it passes
 * some live chat messages to the overridable showFloatScreen. Each dialog fragment is created
 * lazily and then reused for the life of the activity. Event values are JSON strings parsed with
 * GsonUtils, and any parse failure is caught and printed, so no dialog appears. Live chat
 * forwarding depends on isPageVisible, which onWindowFocusChanged keeps up to date.
 */
package com.selvavo.app.ui

import android.text.TextUtils

import com.common.base.common.base.BaseAppActivity
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.utils.GsonUtils
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.toLiveChat
import com.umanch.andzdq.R
import com.selvavo.app.im.content.ChatroomMessage
import com.selvavo.app.im.content.PushMessage
import com.selvavo.app.ui.dialog.DialogTalkJoinFragment
import com.selvavo.app.ui.dialog.InviteRoomDialogFragment
import com.selvavo.app.ui.dialog.show
import com.selvavo.app.ui.prop.dialog.PropReceiveDialogFragment
import com.selvavo.app.ui.prop.dialog.show
import com.selvavo.app.ui.talk.compat.ChatroomCompat

abstract class BaseCompatActivity : BaseAppActivity() {
    /**
     * Starts false, so live messages that arrive before the window first gains focus are dropped.
     */
    private var isPageVisible = false
    /**
     * One DialogTalkJoinFragment per activity, built on the first talk invite and shown again for
     * later invites.
     */
    private val talkJoinFragment: DialogTalkJoinFragment by lazy {
        newTalkJoinFragment()
    }

    private fun newTalkJoinFragment() = DialogTalkJoinFragment()

    private fun newPropReceiveDialog() = PropReceiveDialogFragment()
    private val propReceiveFragment: PropReceiveDialogFragment by lazy {
        newPropReceiveDialog()
    }

    private val roomInviteDialog: InviteRoomDialogFragment by lazy {
        newRoomInviteDialog()
    }

    private fun newRoomInviteDialog() = InviteRoomDialogFragment()


    /**
     * The base class handles the event first; types not listed here get no extra action.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)

        when (event.type) {
            //有用户收到道具
            "user_receive_prop" -> {
                showPropReceiveDialog()
            }

            "talk_invite_join" -> {
                showTalkInviteJoin(event.value)
            }

            "room_invite" -> {
                showRoomInviteJoin(event.value)
            }

            "live_message" -> {
                // A null result from toLiveChat is ignored. Type 7 shows only when gameTop is 1,
                // types 16 and 17 always show, and other types show nothing; for example, type 7
                // with gameTop 0 is dropped.
                if (isPageVisible) {
                    event.value.toLiveChat()?.also { chat ->
                        when (chat.type) {
                            7 -> {
                                if (chat.gameTop == 1) {
                                    showFloatScreen(chat)
                                }
                            }

                            16,
                            17,
                            -> {
                                showFloatScreen(chat)
                            }
                        }
                    }
                }
            }

            "floating_to_room" -> {
                // Unlike live_message, this does not check isPageVisible.
                event.value.toLiveChat()?.also(::showJoinRoom)
            }
        }
    }


    /**
     * The room is switched only on confirm, and roomType 1 is passed as true.
     */
    private fun showJoinRoom(data: LiveChat) {
        CustomDialog.Builder(this).setTopIcon(R.drawable.ic_room_home)
            .setTitle(getString(R.string.comfirm_join_room_hint))
            .setCancelText(getString(R.string.str_no))
            .setConfirmText(getString(R.string.str_yes)).setConfirmListener {
                ChatroomCompat.switchRoom(activity, data.roomId, data.roomType == 1)
            }
            .create().show()
    }

    /**
     * A null or empty value does nothing; invalid JSON throws inside the try, so no dialog is
     * shown.
     */
    private fun showRoomInviteJoin(value: String?) {
        try {
            if (!TextUtils.isEmpty(value)) {
                val message = GsonUtils.gson.fromJson(value, ChatroomMessage::class.java)
                roomInviteDialog.show(supportFragmentManager, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as room invites, but the JSON is parsed as a PushMessage.
     */
    private fun showTalkInviteJoin(value: String?) {
        try {
            if (!TextUtils.isEmpty(value)) {
                val message = GsonUtils.gson.fromJson(value, PushMessage::class.java)
                talkJoinFragment.show(supportFragmentManager, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        isPageVisible = hasFocus
    }

    /**
     * Empty hook, so nothing is drawn unless a subclass overrides it.
     */
    open fun showFloatScreen(data: LiveChat) {

    }

    /**
     * 显示道具收货对话框
     */
    fun showPropReceiveDialog() {
        // The event value is not used; the JSON comes from User.receiveProp, and only anchor users
        // with a non-empty value see the dialog.
        val user = User
        if (user.anchor) {
            val receiveProp = user.receiveProp
            if (!receiveProp.isNullOrEmpty()) {
                try {
                    val message =
                        GsonUtils.gson.fromJson(user.receiveProp, PushMessage::class.java)
                    //显示道具接收界面
                    propReceiveFragment.show(supportFragmentManager, message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


}
