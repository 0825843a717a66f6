/*
 * Shows a paged list of comments on a moment, each row with avatar, nickname, text, time, a reply
 * view and a translate toggle. Paging feeds items through onBindViewHolder into the holder's
 * bindData, which fills the views and wires taps: the avatar opens the user's details screen,
 * reply posts an EventBus event carrying the comment as JSON, and the translate icon switches
 * between original and translated text. A missing translation is fetched in a coroutine on the
 * main dispatcher and written back onto the comment object itself (contentTrans, showTrans), so a
 * later bind of that same object sets the icon from showTrans. boundData lets a finished request
 * tell whether the holder has since been rebound to another comment.
 */
package com.selvavo.app.ui.moment.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.lang.LangCompat
import com.common.base.event.XEvent
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.response.MomentComment
import com.fennonia.net.response.MomentCommentDiffUtil
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGson
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.garden.widget.TransAnimView
import com.selvavo.app.ui.moment.widget.MomentReplyView
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.ItemMomentCommentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MomentCommentAdapter :
    PagingDataAdapter<MomentComment, MomentCommentAdapter.MomentCommentItemHolder>(
        MomentCommentDiffUtil()
    ) {
    override fun onBindViewHolder(holder: MomentCommentItemHolder, position: Int) {
        // getItem can return null for a placeholder, so bindData accepts null and then sets the
        // texts to null.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentCommentItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_moment_comment, parent, false)
        // Look up each child view in turn; the id of the first missing one is reported
        var id = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, id)
        if (avatarView != null) {
            id = R.id.momentReplyView
            val momentReplyView = ViewBindings.findChildViewById<MomentReplyView>(view, id)
            if (momentReplyView != null) {
                id = R.id.transAnimView
                val transAnimView = ViewBindings.findChildViewById<TransAnimView>(view, id)
                if (transAnimView != null) {
                    id = R.id.tv_content
                    val tvContent = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvContent != null) {
                        id = R.id.tv_nickname
                        val tvNickname = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvNickname != null) {
                            id = R.id.tv_reply
                            val tvReply = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvReply != null) {
                                id = R.id.tv_time
                                val tvTime = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvTime != null) {
                                    // Reached only when all seven lookups succeed; the root is
                                    // cast to ConstraintLayout, so a layout with a different root
                                    // type throws ClassCastException here.
                                    val binding = ItemMomentCommentBinding(
                                        view as ConstraintLayout, avatarView, momentReplyView, transAnimView,
                                        tvContent, tvNickname, tvReply, tvTime
                                    )
                                    return MomentCommentItemHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; id still holds that view's id, so the
        // message names it.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    class MomentCommentItemHolder(val binding: ItemMomentCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The comment most recently passed to bindData, compared by reference once a translation
         * request returns.
         */
        private var boundData: MomentComment? = null

        /**
         * Listeners are replaced on every bind and capture this call's data, so a tap on a
         * recycled row acts on the comment it now shows.
         */
        fun bindData(data: MomentComment?) {
            boundData = data
            binding.apply {
                avatarView.setAvatar(data?.user?.avatar)
                tvNickname.text = data?.user?.nickname
                tvContent.text = data?.content
                tvTime.text = data?.time
                momentReplyView.setData(data)
                // The icon follows showTrans, while tvContent above always gets the original
                // content.
                transAnimView.setImageResource(data?.showTrans ?: false)
                transAnimView.setOnTapListener {
                    invokeTranslateText(data)
                }
                tvReply.setOnTapListener {
                    onReplyTap(data)
                }
                avatarView.setOnTapListener {
                    openUserDetails(data)
                }
            }
        }

        private fun openUserDetails(data: MomentComment?) {
            // A comment without a user passes null as the id.
            itemView.context.startUserDetailsActivity(data?.user?.let { it.id.toString() })
        }

        private fun onReplyTap(data: MomentComment?) {
            // A null comment posts the event with a null payload.
            EventBus.getDefault().post(XEvent("moment_tap_reply", data?.toGson()))
        }

        /**
         * Three cases: a shown translation reverts to the original; no cached translation (null or
         * empty, which also covers a null message) starts a request; a cached one is shown at once
         * with no request.
         */
        private fun invokeTranslateText(message: MomentComment?) {
            if (message != null && message.showTrans) {
                message.showTrans = false
                binding.transAnimView.stopAnim(false)
                binding.tvContent.text = message.content
            } else {
                if (TextUtils.isEmpty(message?.contentTrans)) {
                    loadTranslateText(message)
                } else {
                    message?.showTrans = true
                    binding.transAnimView.stopAnim(true)
                    binding.tvContent.text = message?.contentTrans
                }
            }
        }

        private fun loadTranslateText(message: MomentComment?) {
            // Disabling the icon blocks a second tap while the request runs; it is enabled again
            // below once a response is handled.
            binding.transAnimView.isEnabled = false
            binding.transAnimView.startAnim()
            // Launched on the main dispatcher so the view updates after the request run on the UI
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                val resp = ApiEngine.request { api->
                    val body = TranslateBody(LangCompat.getSystemLang(), message?.content)
                    api.translateText(body)
                }
                // Reference comparison: if the holder was rebound while waiting, even to an equal
                // but distinct object, the result is dropped and not written to the shown text.
                if (boundData !== message) {
                    // The holder now shows another comment; restore the icon for that comment only.
                    binding.transAnimView.stopAnim(boundData?.showTrans ?: false)
                    binding.transAnimView.isEnabled = true
                    return@launch
                }
                resp?.apply {
                    if (isSuccess()) {
                        val response = data
                        binding.transAnimView.stopAnim(true)
                        message?.contentTrans = response?.text
                        message?.showTrans = true
                        // Example: content "Hola" with translation "Hello" stores "Hello" on the
                        // comment, sets showTrans, and the row shows "Hello".
                        binding.tvContent.text = message?.contentTrans
                    }

                    // A non-zero code stops the animation in the untranslated state.
                    if (code != 0) {
                        binding.transAnimView.stopAnim(false)
                    }
                    binding.transAnimView.isEnabled = true
                }
            }
        }

    }
}
