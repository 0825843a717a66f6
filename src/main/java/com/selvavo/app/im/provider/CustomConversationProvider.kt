/*
 * Binds conversation-list rows in the Rong IM kit, adding app-specific widgets on top of the base
 * provider's own binding. Each bind first resets the delete button, notice badges and row
 * background. It then picks delete-button visibility and system-notice styling by conversation
 * type. Finally it wires the delete tap and shows the mask, club, VIP and reward indicators, so a
 * recycled row does not keep the previous conversation's state.
 */
package com.selvavo.app.im.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.common.base.utils.LogUtils
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import io.rong.imkit.RongIM
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.BaseConversationProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation

class CustomConversationProvider : BaseConversationProvider() {

    private fun updateRewardView(holder: ViewHolder?, uiConversation: BaseUiConversation?) {
        if (uiConversation != null) {
            // expiredTime is compared in seconds, so the clock is divided by 1000. For example, an
            // expiredTime of 1000 at 990 s gives 10, which shows the reward; at 1000 s or later it
            // is hidden.
            val time = uiConversation.expiredTime - System.currentTimeMillis() / 1000
            if (time > 0) {
                holder?.setVisible(R.id.tv_reward_diamond, true);
                holder?.setText(R.id.tv_reward_diamond, uiConversation.reward.toString())
            } else {
                holder?.setVisible(R.id.tv_reward_diamond, false)
            }
        } else {
            holder?.setVisible(R.id.tv_reward_diamond, false)
        }
    }


    override fun bindViewHolder(
        holder: ViewHolder?,
        uiConversation: BaseUiConversation?,
        position: Int,
        list: MutableList<BaseUiConversation>?,
        listener: IViewProviderListener<BaseUiConversation>?
    ) {
        super.bindViewHolder(holder, uiConversation, position, list, listener)

        // Resets any scroll offset left on a recycled item view.
        holder?.itemView?.scrollTo(0, 0)
        holder?.setHoldVisible(R.id.iv_vip_icon, uiConversation!!.vip > 0)
        LogUtils.d("im CustomConversationProvider type:" + uiConversation?.mCore?.conversationType)

        // 先设置默认值
        holder?.setVisible(R.id.bt_delete, false)
        holder?.setVisible(R.id.iv_notify_v, false)
        holder?.setVisible(R.id.iv_notify_label, false)
        holder?.setBackgroundRes(io.rong.imkit.R.id.rc_conversation_item, 0)
        // For private chats, the delete button is hidden when the target id is "1" or the
        // conversation is pinned (isTop == 1), and shown otherwise.
        if (uiConversation?.mCore?.conversationType == Conversation.ConversationType.PRIVATE) {
            if (TextUtils.equals(
                    uiConversation!!.mCore?.targetId,
                    "1"
                ) || uiConversation.isTop == 1
            ) {
                holder?.setVisible(R.id.bt_delete, false)
            } else {
                holder?.setVisible(R.id.bt_delete, true)
            }
        } else if (uiConversation?.mCore?.conversationType == Conversation.ConversationType.SYSTEM) {
            holder?.setVisible(R.id.bt_delete, false)
            holder?.setVisible(R.id.iv_notify_v, true)
            holder?.setVisible(R.id.iv_notify_label, true)
            holder?.setBackgroundRes(io.rong.imkit.R.id.rc_conversation_item, R.drawable.shape_notify_list_bg)
            holder?.setText(io.rong.sight.R.id.rc_conversation_title, holder.context.getString(R.string.notify))
            holder?.getView<ImageView>(io.rong.sight.R.id.rc_conversation_portrait)?.setImageResource(R.drawable.ic_official_notify)
        } else if (uiConversation?.mCore?.conversationType == Conversation.ConversationType.PUSH_SERVICE) {
            holder?.setVisible(R.id.bt_delete, false)
        } else {
            // Group conversations and any type not matched above land here and show the delete
            // button.
            holder?.setVisible(R.id.bt_delete,true)
        }


        // Delete button: clear the chat's messages and unread state
        holder?.getView<View>(R.id.bt_delete)?.setOnTapListener {
            // The conversation's chat flag is cleared first; the delete and unread-clear calls
            // pass null callbacks, so their results are not handled here.
            ImCompat.updateUserInfoChat(uiConversation?.mCore?.targetId, false)

            RongIM.getInstance().deleteMessages(uiConversation?.mCore?.conversationType,uiConversation?.mCore?.targetId,null)
            RongIM.getInstance().clearMessagesUnreadStatus(
                uiConversation?.mCore?.conversationType,
                uiConversation?.mCore?.targetId,
                null
            )
        }
        holder?.getView<ImageView>(R.id.iv_mask)?.run {
            setImageResource(R.drawable.ic_mask_small_on)
            // The mask shows only when mask is true; false or null hides it.
            visibility = if (uiConversation?.mask == true) View.VISIBLE else View.GONE
        }
        holder?.setVisible(R.id.ic_club, uiConversation?.groupType == 1)

        updateRewardView(holder, uiConversation)

    }

    /**
     * Returns true only for private, group and system conversations, so the adapter uses this
     * provider just for those rows.
     */
    override fun isItemViewType(item: BaseUiConversation): Boolean {

        when (item.mCore.conversationType) {
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM -> return true

            else -> return false
        }
    }
}
