/*
 * Renders live-room invitation messages in the Rong IM conversation list and turns a tap into
 * joining that room. The view holder is inflated once, and each bind draws the avatar, the
 * nickname text and a left or right background chosen by message direction. A tap first checks the
 * AnchorCompat state, then joinLiveRoom leaves the voice talk room and sends the join request on a
 * main-thread coroutine. Only a successful response reaches formatJoinLiveRoomData, which either
 * opens LiveRoomNewListActivity or shows a toast with the ban time that remains.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.common.base.common.utils.TimeUtils
import com.common.base.utils.LogUtils
import com.common.base.common.utils.ToastUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.joinLiveWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.im.content.LiveInviteMessage
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity
import com.selvavo.app.ui.talk.compat.TalkRoomCompat

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveInviteMessageProvider : BaseMessageItemProvider<LiveInviteMessage>() {

    /**
     * With the content bubble off, the background set on cl_root_view in
     * bindMessageContentViewHolder takes the bubble's place.
     */
    init {
        // 这句代码 可以去除整个bobble
        mConfig.showContentBubble = false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // Only LiveInviteMessage content is routed to this provider; every other type is left to
        // other providers.
        return messageContent is LiveInviteMessage
    }

    /**
     * 创建新的viewHolder
     */
    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_item_chatroom_message, parent, false)
        return ViewHolder(parent?.context, view)
    }

    /**
     * item 长按事件
     */
    override fun onItemLongClick(
        holder: ViewHolder?,
        t: LiveInviteMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Every long press is reported as handled without doing anything.
        return true
    }

    /**
     * 绑定viewHolder
     */
    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        t: LiveInviteMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val clRootView = holder?.getView<ConstraintLayout>(R.id.cl_root_view)
        val avatarLiveView = holder?.getView<AvatarLiveView>(R.id.avatarLiveView)
        val tvMessage = holder?.getView<TextView>(R.id.tv_msg)
        // Sent messages get the right-hand white bubble and received ones the left bubble from the
        // Rong sight resources.
        val isMeSend = uiMessage?.message?.messageDirection ==
                Message.MessageDirection.SEND
        clRootView?.setBackgroundResource(if (isMeSend) {
            R.drawable.rc_ic_bubble_right_white
        } else {
            io.rong.sight.R.drawable.rc_ic_bubble_left
        })

        // 头像
        avatarLiveView?.setData(t?.avatar)

        // 文字显示
        tvMessage?.text = "${t?.nickname} " + holder?.context?.getString(R.string.invites_live_room)
    }

    /**
     * item 被点击时的动作
     */
    override fun onItemClick(
        holder: ViewHolder?,
        t: LiveInviteMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        val anchorCompat = AnchorCompat.getInstance()
        // When an AnchorCompat instance exists and its anchorState is 1002, the tap is consumed
        // and no join is attempted.
        if (anchorCompat != null && anchorCompat.anchorState == 1002) {
            // 是主播的话禁止点
            return true
        }

        // 加入直播间
        joinLiveRoom(holder?.context, t?.roomId)
        // Both paths return true, so the click is always reported as handled, whether or not a
        // join starts.
        return true
    }

    /**
     * 加入直播间
     */
    private fun joinLiveRoom(context: Context?, roomId: Int?) {
        // 加入直播间之前先退出语聊房
        TalkRoomCompat.leveQuitRoom("个人详情加入直播间")
        // A null response or one that fails isSuccess ends silently; no error is shown.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request(context) {
                // The message's roomId, which may be null, is passed along with the constant 1.
                joinLiveWithDefaults(roomId, 1)
            }?.takeIf { it.isSuccess }?.let {
                // 加入直播间
                formatJoinLiveRoomData(context, it.data)
            }
        }
    }

    /**
     * 进入直播间之后的逻辑封装
     */
    fun formatJoinLiveRoomData(context: Context?, data: LiveBean?) {
        // A null data does nothing, so nothing opens and no toast appears.
        data?.let {
            // ban_time is compared with the current time in epoch seconds, so it is read as a
            // seconds timestamp, and zero or less means no ban.
            if (it.ban_time > 0L) {
                val currentTime = (System.currentTimeMillis() / 1000L)
                LogUtils.d("live list ban time:$currentTime ${it.ban_time}")
                // Example: with ban_time 1000 and now 900, countsTime is 100 seconds and a toast
                // appears; at now 1000 or later the room opens.
                if (currentTime >= it.ban_time) {
                    // 直播间内封禁时间已过
                    LiveRoomNewListActivity.start(context, it)
                } else {
                    val countsTime = it.ban_time - currentTime
                    // The formatted remaining time is prefixed with two spaces before it fills the
                    // placeholder in live_kicked_room_hint.
                    ToastUtils.show(
                        context, context?.getString(
                            R.string.live_kicked_room_hint,
                            "  " + TimeUtils.formatLong2String(context, countsTime)
                        )
                    )
                }
            } else {
                LiveRoomNewListActivity.start(context, it)
            }
        }
    }

    /**
     * 获取消息摘要显示
     */
    override fun getSummarySpannable(
        context: Context?,
        t: LiveInviteMessage?
    ): Spannable {
        // The summary is the same fixed string for every invite, and a null context gives an empty
        // summary.
        return SpannableString(context?.getString(R.string.im_live_invite) ?: "")
    }

}
