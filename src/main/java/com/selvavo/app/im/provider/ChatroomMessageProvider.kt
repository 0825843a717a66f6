/*
 * Renders chat-room invitation messages in the Rong IM list without the kit's content bubble. The
 * kit selects this provider through isMessageViewType and inflates the row layout.
 * bindMessageContentViewHolder then sets a background that depends on the sender side, passes the
 * message's avatar to an AvatarLiveView and writes the nickname followed by the invite text.
 * Tapping a row asks ChatroomCompat to join content.roomId unless the AnchorCompat singleton
 * reports anchorState 1002, and long presses are consumed with no action.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.im.content.ChatroomMessage
import com.selvavo.app.ui.talk.compat.ChatroomCompat

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class ChatroomMessageProvider : BaseMessageItemProvider<ChatroomMessage>(){
    init {
        mConfig.showContentBubble = false    //设置为false则消息没有气泡，为true则有气泡样式
    }

    //此方法中的 messageContent 即是此 Provider 负责展示的消息类型
    override fun isMessageViewType(messageContent: MessageContent?): Boolean =
        messageContent is ChatroomMessage

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        //加载展示此消息的布局文件
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_item_chatroom_message, parent, false)
        return ViewHolder(parent?.context, view)
    }

    /**
     * Long presses are reported as handled without any action.
     */
    override fun onItemLongClick(holder: ViewHolder?,
                                 content: ChatroomMessage?,
                                 uiMessage: UiMessage?,
                                 position: Int,
                                 messages: MutableList<UiMessage>?,
                                 listener: IViewProviderListener<UiMessage>?): Boolean  = true

    override fun bindMessageContentViewHolder(holder: ViewHolder?,
                                              parentHolder: ViewHolder?,
                                              content: ChatroomMessage?,
                                              uiMessage: UiMessage?,
                                              position: Int,
                                              messages: MutableList<UiMessage>?,
                                              listener: IViewProviderListener<UiMessage>?) {
        val root: ConstraintLayout?  = holder?.getView<ConstraintLayout>(R.id.cl_root_view)
        // AvatarLiveView starts and stops its own animation on attach and detach, so binding only
        // passes the avatar URL.
        val avatarLiveView = holder?.getView<AvatarLiveView>(R.id.avatarLiveView)
        val msgText = holder?.getView<TextView>(R.id.tv_msg)
        val isMe: Boolean =
            uiMessage?.message?.messageDirection == Message.MessageDirection.SEND
        // The user's own invites use the white right-side bubble and received ones the left-side
        // bubble; this is set on every bind because rows are recycled.
        root?.setBackgroundResource(if(isMe) R.drawable.rc_ic_bubble_right_white else io.rong.sight.R.drawable.rc_ic_bubble_left)
        avatarLiveView?.setData(content?.avatar)
        // With a null nickname, Kotlin's String?.plus writes the word null before the invite text.
        msgText?.setText(content?.nickname + " "+holder?.context?.getString(R.string.room_invites_you))
    }

    /**
     * The preview is a fixed invite string that does not depend on the content; a null context
     * gives an empty string.
     */
    override fun getSummarySpannable(context: Context?, content: ChatroomMessage?): Spannable {
        return SpannableString(context?.getString(R.string.im_chatroom_invite)?:"")
    }

    /**
     * Both branches return true, so the tap counts as handled whether or not a join is attempted;
     * a null AnchorCompat instance gives a null state, which is not 1002, so the join still goes
     * ahead.
     */
    override fun onItemClick(holder: ViewHolder?,
                             content: ChatroomMessage?,
                             uiMessage: UiMessage?,
                             position: Int,
                             messages: MutableList<UiMessage>?,
                             listener: IViewProviderListener<UiMessage>?): Boolean {
        //主播状态为1002时不加入房间
        return if(AnchorCompat.getInstance()?.anchorState != 1002) {
            ChatroomCompat.joinRoom(holder?.context, content?.roomId)
            true
        } else {
            true
        }
    }


}
