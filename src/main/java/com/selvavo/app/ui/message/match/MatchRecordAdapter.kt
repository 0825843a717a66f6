/*
 * Shows match records as list rows with the other user's avatar, nickname, creation time and a
 * minute-second duration. onCreateItemViewHolder inflates the row layout, looks up its five child
 * views and wraps them in a binding for MatchRecordItemHolder. bindData fills that binding for
 * each record and attaches tap handlers. Tapping the row background opens a conversation with the
 * record's user, and tapping the avatar opens that user's details screen, both through the
 * holder's context.
 */
package com.selvavo.app.ui.message.match

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import app.databinding.UserCardBinding2 as UserCardBinding
import com.common.base.common.utils.TimeUtils
import com.common.base.common.widget.CircleImageView
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.MatchRecord
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.personal.UserDetailsActivity

class MatchRecordAdapter : SRecyclerArrayAdapter<MatchRecord>() {

    class MatchRecordItemHolder(private val binding: UserCardBinding) :
        BaseViewHolder<MatchRecord>(binding.root) {

        override fun bindData(data: MatchRecord, position: Int) {
            super.bindData(data, position)

            binding.avatar.setData(data.user?.avatar)
            binding.subtitleText.text = data.user?.nickname
            binding.infoText.text = data.created_at
            // The record's duration is scaled by 1000 before formatting with TYPE_MM_SS, so a
            // duration of 75 reaches the formatter as 75000.
            binding.nameText.text =
                TimeUtils.formatLong2String(data.duration * 1000, TimeUtils.TYPE_MM_SS)

            /**
             * 主播不能和平台进行私聊
             */
            binding.background.isVisible =
                !(User.anchor && data.user?.is_staff == true)

            // Listeners are attached again on every bind so they capture the current record rather
            // than the one the recycled row showed before.
            binding.background.setOnTapListener {
                openChat(data)
            }

            binding.avatar.setOnTapListener {
                openDetails(data)
            }
        }

        companion object {

            /**
             * Private extensions in the companion that reach the holder's context; the user id is
             * passed as is, so it is null when the record has no user.
             */
            private fun MatchRecordItemHolder.openChat(data: MatchRecord) {
                ImCompat.startConversationActivity(
                    context,
                    data.user?.id,
                )
            }

            private fun MatchRecordItemHolder.openDetails(data: MatchRecord) {
                AppCompat.startActivity(
                    context,
                    UserDetailsActivity.newIntent(
                        context,
                        data.user?.id
                    )
                )
            }
        }
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<MatchRecord> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_match_record, parent, false)
        // Id of the view that is checked next, reported if it is missing
        var missingId = R.id.iv_chat
        // Each lookup runs only after the previous view was found, so the first missing view ends
        // the chain while missingId still names it; if iv_face is absent, missingId is
        // R.id.iv_face when the throw is reached.
        val chatIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_chat)
        if (chatIcon != null) {
            missingId = R.id.iv_face
            val faceImage: CircleImageView? = ViewBindings.findChildViewById(view, R.id.iv_face)
            if (faceImage != null) {
                missingId = io.rong.sight.R.id.tv_duration
                val durationText: TextView? =
                    ViewBindings.findChildViewById(view, io.rong.sight.R.id.tv_duration)
                if (durationText != null) {
                    missingId = R.id.tv_nickname
                    val nicknameText: TextView? = ViewBindings.findChildViewById(view, R.id.tv_nickname)
                    if (nicknameText != null) {
                        missingId = R.id.tv_time
                        val timeText: TextView? = ViewBindings.findChildViewById(view, R.id.tv_time)
                        if (timeText != null) {
                            // The inflated root must be a RelativeLayout, or this cast throws.
                            val binding = UserCardBinding(
                                view as RelativeLayout,
                                chatIcon,
                                faceImage,
                                durationText,
                                nicknameText,
                                timeText
                            )
                            return MatchRecordItemHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message turns the ID into its resource
        // name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

}
