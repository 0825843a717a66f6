/*
 * Shows an invitation to a chat room built from a ChatroomMessage and fills the room and user
 * details into the binding. Tapping binding's frameLayout joins the room through ChatroomCompat
 * with the message's roomId and type. The extension show displays the dialog and then passes the
 * data to setData, which stores it and refreshes the views through updateUi. A click on binding's
 * avatarImage closes the dialog, and so does an XEvent of type switch_room.
 */
package com.selvavo.app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.RoomUserListBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.opensource.svgaplayer.SVGAImageView
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.im.content.ChatroomMessage
import com.selvavo.app.ui.talk.compat.ChatroomCompat
import com.selvavo.app.ui.widget.RoomUserListView

class InviteRoomDialogFragment : BaseAppDialogFragment() {
    private var binding: RoomUserListBinding? = null
    private var chatroomMessage: ChatroomMessage? = null

    /**
     * Each failed lookup leaves the run block with id naming that view, and the code after the
     * block throws. The root must be a ConstraintLayout for the cast to succeed.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_invite_room, container, false)
        var id = R.id.cv_content
        run {
            // Some views are only required to exist and are not kept in the binding
            ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.fl_join_view
            val flJoinView = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_face_anim
            ViewBindings.findChildViewById<SVGAImageView>(view, id) ?: return@run
            id = io.rong.sight.R.id.iv_image
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_room_avatar
            val ivRoomAvatar = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.roomUserListView
            val roomUserListView = ViewBindings.findChildViewById<RoomUserListView>(view, id) ?: return@run
            id = R.id.tv_invite_msg
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_nickname
            val tvNickname = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_room_id
            val tvRoomId = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_room_title
            val tvRoomTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            val root = view as ConstraintLayout
            binding = RoomUserListBinding(
                root,
                flJoinView,
                ivClose,
                ivRoomAvatar,
                roomUserListView,
                tvNickname,
                tvRoomId,
                tvRoomTitle
            )
            return root
        }
        // `id` holds the first view that could not be found
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.avatarImage?.setOnClickListener {
            dismiss()
        }
        binding?.frameLayout.setOnTapListener {
            // With no message set the tap does nothing; otherwise joinRoom receives the message's
            // roomId and type.
            chatroomMessage?.let {
                ChatroomCompat.joinRoom(context, it.roomId, it.type)
            }
        }
    }

    override fun initWindow() {
        super.initWindow()
        // Width comes from the width helper called with only the context, and the soft keyboard is
        // kept hidden while the dialog shows.
        dialog?.window?.attributes?.width = width(context)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private fun updateUi() {
        // Uses let rather than ?.let, so a null message still runs the block: the texts are set to
        // null and the user list receives null users.
        chatroomMessage.let {
            binding?.apply {
                nameText.text = it?.nickname
                statusText.text = it?.title
                countText.text = it?.user_no
                // The member count falls back to 0 when the message or its member is null.
                userListView.setData(it?.users, it?.member ?: 0)
            }
            binding?.badgeImage.loadAvatar(it?.avatar)
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only switch_room is handled here; other event types end after the superclass has handled
        // them.
        when (event.type) {
            "switch_room" -> dismiss()
        }
    }

    fun setData(data: ChatroomMessage?) {
        chatroomMessage = data
        // Stores the message and refreshes at once; if binding is still null, updateUi changes no
        // view.
        updateUi()
    }
}

/**
 * Both the receiver and the manager may be null: a null manager skips showing and setData, and a
 * null receiver skips every call.
 */
fun InviteRoomDialogFragment?.show(fragmentManager: FragmentManager?, data: ChatroomMessage?) {
    fragmentManager?.let {
        this?.showNowOnly(it, "invite_room")
        this?.setData(data)
    }
}
