/*
 * Shows a GroupMsgMessage as a centred notice line with no bubble, portrait or read state. Each
 * message carries two texts. The bind and the summary make the same choice: my_content when my_id
 * belongs to the current user, other_content for everyone else. Clicks and long clicks are
 * reported as handled and do nothing.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.common.base.network.user.User
import com.umanch.andzdq.R
import com.selvavo.app.im.content.GroupMsgMessage

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class GroupMessageItemProvider : BaseMessageItemProvider<GroupMsgMessage>() {

    /**
     * These flags strip the usual chat chrome so the notice reads like a system line in the middle
     * of the list.
     */
    init {
        mConfig.showContentBubble = false
        mConfig.showPortrait = false
        mConfig.showReadState = false
        mConfig.centerInHorizontal = true
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is GroupMsgMessage
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent?.context).inflate(R.layout.im_item_group_message, parent, false)
        return ViewHolder(parent?.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        t: GroupMsgMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ) {
        val tvContent = holder?.getView<TextView>(io.rong.sight.R.id.tv_content)
        // my_id is turned into a string for User.isOneself. A null message yields a null text in
        // either branch, which leaves the TextView empty.
        if (User.isOneself(t?.my_id?.toString())) {
            tvContent?.text = t?.my_content
        } else {
            tvContent?.text = t?.other_content
        }
    }

    override fun getSummarySpannable(context: Context?, t: GroupMsgMessage?): Spannable {
        // Picks the same text as the bind, so the conversation list preview matches what is shown
        // in the chat.
        if (User.isOneself(t?.my_id?.toString())) {
            return SpannableString(t?.my_content)
        }
        return SpannableString(t?.other_content)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: GroupMsgMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ): Boolean {
        // Always true, so taps on the notice are swallowed.
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        t: GroupMsgMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ): Boolean {
        // Always true, so long presses on the notice are also swallowed.
        return true
    }
}
