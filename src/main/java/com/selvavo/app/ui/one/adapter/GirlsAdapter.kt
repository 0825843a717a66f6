/*
 * Shows a paged list of Girls rows in a RecyclerView: avatar, nickname with a newbie badge, online
 * dot, country and language, plus three tap actions. PagingDataAdapter compares pages with
 * GirlsDiffUtil. onCreateViewHolder inflates the row and builds its binding by looking up each
 * child view itself. bindData fills the views and sets the tap listeners on every bind. The chat
 * icon opens a conversation and a tap on the row opens the user's details. The invite text makes a
 * network request and, if it succeeds, shows a toast and sends a private chatroom-invite message
 * through RongIM.
 */
package com.selvavo.app.ui.one.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.App
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Girls
import com.fennonia.net.response.GirlsDiffUtil
import com.fennonia.net.response.GirlsInvite
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.content.ChatroomMessage
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.AvatarNicknameTextBinding as ItemGirlsBinding
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import android.view.LayoutInflater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GirlsAdapter : PagingDataAdapter<Girls, GirlsAdapter.GirlsItemHolder>(GirlsDiffUtil()) {

    override fun onBindViewHolder(holder: GirlsItemHolder, position: Int) {
        // getItem can return null for placeholder positions, so bindData accepts a nullable item
        // and falls back to defaults.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GirlsItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_girls, parent, false)
        // id always holds the last ID looked up. Each lookup runs only if the one before it found
        // its view, so the exception at the end names the first missing child.
        var id = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, id)
        if (avatarView != null) {
            id = R.id.iv_chat
            val ivChat = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivChat != null) {
                id = R.id.iv_online
                val ivOnline = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivOnline != null) {
                    id = R.id.nicknameView
                    val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, id)
                    if (nicknameView != null) {
                        id = R.id.tv_country
                        val tvCountry = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvCountry != null) {
                            id = R.id.tv_invite
                            val tvInvite = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvInvite != null) {
                                id = R.id.tv_lang
                                val tvLang = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvLang != null) {
                                    // The layout root is cast to ConstraintLayout, so a different
                                    // root type in item_girls fails here with a
                                    // ClassCastException.
                                    val binding = ItemGirlsBinding(
                                        view as ConstraintLayout, avatarView, ivChat, ivOnline,
                                        nicknameView, tvCountry, tvInvite, tvLang
                                    )
                                    return GirlsItemHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first child view of the layout that could not be found
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The binding's rootView becomes itemView, and later listeners read the context from it.
     */
    class GirlsItemHolder(private var binding: ItemGirlsBinding) : RecyclerView.ViewHolder(binding.rootView) {

        companion object {

            private fun openChat(holder: GirlsItemHolder, data: Girls?) {
                // A null item passes a null target ID to ImCompat.
                ImCompat.startConversationActivity(holder.itemView.context, if (data != null) data.id.toString() else null)
            }

            private fun openUserDetails(holder: GirlsItemHolder, data: Girls?) {
                holder.itemView.context.startUserDetailsActivity(if (data != null) data.id.toString() else null)
            }

            private fun inviteOrToast(data: Girls?, holder: GirlsItemHolder) {
                // An invite is sent only for a non-null item whose invite flag is true. A null
                // item or a false flag shows the not_available toast.
                if (data != null && data.invite) holder.invite(data.id) else holder.itemView.context.showToast(R.string.not_available)
            }
        }

        private fun invite(uuid: Int?) {
            // Runs on the main dispatcher, so the toast and the message send happen on the UI
            // thread. If ApiEngine.request yields null, the block is skipped and nothing is shown.
            CoroutineScope(Dispatchers.Main).launch {
                ApiEngine.request(itemView.context) { api -> api.getInviteGirl(uuid) }?.apply {
                    if (isSuccess()) {
                        itemView.context.showToast(R.string.api_success)
                        // Inside apply, data is the response's payload, passed on as the
                        // GirlsInvite describing the room.
                        sendChatroomMessage(uuid?.toString(), data)
                    }
                }
            }
        }

        private fun sendChatroomMessage(uuid: String?, data: GirlsInvite?) {
            val message = ChatroomMessage()
            // Any field missing from a null invite payload becomes 0 for numbers and null for
            // references.
            message.roomId = data?.id ?: 0
            message.type = data?.type ?: 0
            message.avatar = data?.user?.avatar
            message.nickname = data?.user?.nickname
            message.pos = 3
            message.user_no = data?.user?.user_no
            // live_member is copied into a mutable list, and a null list stays null.
            message.users = data?.live_member?.toMutableList()
            message.member = data?.people ?: 0
            message.title = data?.name
            // The message goes to a PRIVATE conversation whose target is the invited user's ID.
            // The same localized text is passed twice, once as push content and once as push data.
            // No send callback is given.
            RongIM.getInstance().sendMessage(
                Message.obtain(uuid, Conversation.ConversationType.PRIVATE, message), App.instance?.getString(R.string.im_chatroom_invite), App.instance?.getString(R.string.im_chatroom_invite),
                null
            )
        }

        /**
         * Listeners are replaced on every bind, so a recycled row's taps always use the item it
         * currently shows.
         */
        fun bindData(data: Girls?) {
            binding.apply {
                avatarView.setAvatar(data?.avatar)
                nicknameView.setNickname(data?.nickname)
                // A null is_newbie counts as false.
                nicknameView.setNew(data?.is_newbie ?: false, R.drawable.ic_new)
                // Only an online value of exactly true shows the dot. Null or false hides it with
                // GONE, so it takes no layout space.
                ivOnline.visibility = if (data?.online == true) View.VISIBLE else View.GONE
                tvCountry.text = data?.country
                tvLang.text = data?.language
                ivChat.setOnTapListener { openChat(this@GirlsItemHolder, data) }
                rootView.setOnTapListener { openUserDetails(this@GirlsItemHolder, data) }
                tvInvite.setOnTapListener { inviteOrToast(data, this@GirlsItemHolder) }
            }
        }
    }
}
