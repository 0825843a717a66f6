/*
 * Shows a user's avatar and nickname with a badge for their first active room, and opens that room
 * on tap. initView inflates view_user_live, checks that the required children exist and wraps them
 * in AvatarNameBinding. setData needs that binding, takes the first entry of lives and hands it to
 * updateUi, which picks the label, the background and the tap action by room_type. Tapping a live
 * room leaves any talk room and link session, sends a join request on the main dispatcher, and
 * formatJoinLiveRoomData then either starts LiveRoomNewListActivity or toasts the remaining ban
 * time.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.TimeUtils
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.joinLiveWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveState
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity
import com.selvavo.app.ui.talk.compat.ChatroomCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.AvatarNameBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserLiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : BaseCustomView(context, attrs, def) {

    /**
     * Null until initView builds it, so every later use goes through safe calls and does nothing
     * if it is still null.
     */
    private var binding: AvatarNameBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val ui = LayoutInflater.from(context).inflate(R.layout.view_user_live, this, false)
        addView(ui)

        // every required child must exist in the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + ui.resources.getResourceName(id))

        // cv_right_view and fl_face_view are only checked for presence; the binding keeps just the
        // root, the avatar and the two text views.
        val avatar = ViewBindings.findChildViewById<AvatarView>(ui, R.id.avatarView)
            ?: throw missingView(R.id.avatarView)
        ViewBindings.findChildViewById<MaterialCardView>(ui, R.id.cv_right_view)
            ?: throw missingView(R.id.cv_right_view)
        ViewBindings.findChildViewById<FrameLayout>(ui, R.id.fl_face_view)
            ?: throw missingView(R.id.fl_face_view)
        val liveText = ViewBindings.findChildViewById<TextView>(ui, R.id.tv_live)
            ?: throw missingView(R.id.tv_live)
        val nicknameText = ViewBindings.findChildViewById<TextView>(ui, R.id.tv_nickname)
            ?: throw missingView(R.id.tv_nickname)

        binding = AvatarNameBinding(
            ui as ConstraintLayout,
            avatar,
            liveText,
            nicknameText
        )

        // The view starts hidden, and only setData with a non-empty lives list shows it.
        hide()
    }

    fun setData(data: UserDetails?) {
        binding?.avatar?.setAvatar(data?.avatar)
        binding?.infoText?.text = data?.nickname

        val lives = data?.lives
        // Null data, null lives and an empty list all hide the view, but the avatar and nickname
        // are still set first, both to null when data is null.
        if (lives.isNullOrEmpty()) {
            hide()
        } else {
            // Only the first room in lives is shown; any others are ignored.
            updateUi(lives.first())
            show()
        }
    }

    private fun updateUi(data: LiveState) {
        // room_type 3(语音聊天室)
        if (data.room_type == 3) {
            binding?.nameText?.setText(R.string.is_chatting)
            binding?.root?.setBackgroundResource(R.drawable.ic_live_red_bg)

            setOnTapListener { ChatroomCompat.joinRoom(context, data.id, data.type) }
        } else {
            binding?.nameText?.setText(R.string.is_living)
            binding?.root?.setBackgroundResource(R.drawable.ic_live_blue_bg)

            setOnTapListener { joinLiveRoom(data.id) }
        }
    }

    private fun joinLiveRoom(roomId: Int?) {
        // 先退出聊天室和连麦
        TalkRoomCompat.leveQuitRoom("个人详情加入直播间")
        LinkPKCompat.quitLinkChatroom()

        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request(context) {
                joinLiveWithDefaults(it, roomId, 1)
            }

            // A null or failed response does nothing and shows no message.
            if (response != null && response.isSuccess()) {
                formatJoinLiveRoomData(response.data)
            }
        }
    }

    private fun formatJoinLiveRoomData(data: LiveBean?) {
        if (data == null) return

        // ban_time is compared with the clock in seconds; zero or below means no ban, and the room
        // opens at once.
        if (data.ban_time > 0) {
            val currentTimestamp = System.currentTimeMillis() / 1000
            LogUtils.d("live list ban time:" + currentTimestamp + " " + data.ban_time)

            // Example: with the clock at 1000 and ban_time 1600, the toast shows a 600 second wait
            // formatted into live_kicked_room_hint; at 1600 or later the room opens.
            if (currentTimestamp >= data.ban_time) {
                // ban_time has passed, enter the live room
                LiveRoomNewListActivity.start(context, data)
            } else {
                // still banned, show the remaining time
                val timeDifference = data.ban_time.toLong() - currentTimestamp
                ToastUtils.show(
                    context,
                    context.getString(
                        R.string.live_kicked_room_hint, "  " + TimeUtils.formatLong2String(
                            context,
                            timeDifference
                        )
                    )
                )
            }
        } else {
            LiveRoomNewListActivity.start(context, data)
        }
    }

}
