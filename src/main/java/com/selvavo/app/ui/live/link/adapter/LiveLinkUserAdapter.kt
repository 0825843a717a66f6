/*
 * Lists users for a live link and lets one of them be invited. Each row binds an avatar, nickname,
 * user number and an action button whose type follows the user's status and formType. A tap on an
 * idle row that isn't the current user closes stickers, posts a live-call edit, then requests an
 * invite on the main dispatcher. Only a successful response switches the row to status 1 and sends
 * the link message with the invite's id and timeout. Binding and the request both read formType,
 * so it should be set before rows bind.
 */
package com.selvavo.app.ui.live.link.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.LinkUserBinding
import com.common.base.network.user.isOneself
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LinkUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.call.compat.CallManage
import com.selvavo.app.ui.live.link.LinkMessageCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.link.widget.LiveLinkUserActionBtnView
import com.selvavo.app.ui.live.stickers.StickersCompat
import com.selvavo.app.ui.widget.AvatarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveLinkUserAdapter : SRecyclerArrayAdapter<LinkUser>() {
    /**
     * Only the value 2 is special; any other value is sent as 1 in the invite request and message.
     */
    var formType = 1

    inner class LiveLinkUserViewHolder : BaseViewHolder<LinkUser> {
        val binding: LinkUserBinding

        constructor(binding: LinkUserBinding) : super(binding.root) {
            this.binding = binding
        }

        override fun bindData(data: LinkUser, position: Int) {
            super.bindData(data, position)
            binding.avatar.setAvatar(data.avatar)
            binding.nameText.text = data.nickname
            binding.statusText.text = data.user_no.toString()
            // An idle row shows button type 0 when formType is 2 and -1 otherwise; any other
            // status, for example 1, is shown as that same type.
            if (data.status == 0) {
                binding.actionButton.type = if (formType == 2) 0 else -1
            } else {
                binding.actionButton.type = data.status
            }
            // The listener is set again on every bind, so it acts on the row's current data.
            binding.actionButton.setOnTapListener {
                inviteIfIdle(data, this)
            }
        }

        private fun inviteIfIdle(user: LinkUser, holder: LiveLinkUserViewHolder) {
            // Only invite users that are idle and not the current user
            if (user.status != 0 || user.id.isOneself()) return

            // These side effects run before the request, so they happen even when the invite
            // fails.
            StickersCompat.closeSticker()
            CallManage.postEditLiveCall()
            holder.sendLinkInvite(user)
        }

        private fun sendLinkInvite(data: LinkUser) {
            // Running on Main keeps the binding and data updates after the suspended request on
            // the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                val response = ApiEngine.request(context) {
                    getLinkInvite(if (formType == 2) 2 else 1, data.id, LinkPKCompat.getLinkId())
                }
                // On a null or failed response the status stays 0, so the row can be tapped again.
                if (response != null && response.isSuccess()) {
                    val result = response.data
                    // With status set to 1, later taps return early and a rebind shows button type
                    // 1.
                    data.status = 1
                    binding.actionButton.type = 1
                    // result may be null, so the id and timeout can reach the message as null.
                    LinkMessageCompat.sendLinkMessage(
                        data.id.toString(),
                        if (formType == 2) 2 else 1,
                        result?.id,
                        result?.timeout
                    )
                }
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LinkUser> {
        val inflater = LayoutInflater.from(
            parent.context
        )
        val view = inflater.inflate(R.layout.item_live_link_user, parent, false)
        // Bind the item's child views, reporting the first one that is missing
        var missingId = R.id.iv_avatar_img
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.iv_avatar_img)
        if (avatar != null) {
            missingId = R.id.tv_avatar_nickname
            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_avatar_nickname)
            if (nameText != null) {
                missingId = R.id.tv_user_id
                val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_user_id)
                if (statusText != null) {
                    missingId = R.id.viewLiveLinkUserActionBtn
                    val actionButton =
                        ViewBindings.findChildViewById<LiveLinkUserActionBtnView>(view, R.id.viewLiveLinkUserActionBtn)
                    if (actionButton != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val binding = LinkUserBinding(view as ConstraintLayout, avatar, nameText, statusText, actionButton)
                        return LiveLinkUserViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
