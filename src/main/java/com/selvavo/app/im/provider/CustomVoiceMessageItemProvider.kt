/*
 * Renders non-destruct voice messages in the conversation list. The bubble background, width,
 * duration label and play icon all depend on the message direction and the sender. The kit selects
 * this provider through isMessageViewType and inflates rc_item_voice_message once per holder. It
 * then calls bindMessageContentViewHolder on every bind, which first loads the bubble background
 * and then sizes and fills the voice views. A click is passed to the listener with code -7
 * together with the UiMessage.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.TextUtilsCompat

import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.fennonia.net.response.ImUser
import com.selvavo.app.helper.loadBackground

import io.rong.common.RLog
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.manager.AudioRecordManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.VoiceMessage
import io.rong.sight.R

import java.util.Locale

class CustomVoiceMessageItemProvider : BaseMessageItemProvider<VoiceMessage>() {

    /**
     * The kit's own content bubble is turned off because binding paints its own bubble drawable
     * onto rc_layout, while the read state is kept.
     */
    init {
        mConfig.showReadState = true
        mConfig.showContentBubble = false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        parent.context,
        LayoutInflater.from(parent.context).inflate(R.layout.rc_item_voice_message, parent, false)
    )

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // Returns false for destruct voice messages, so this provider never binds them.
        return messageContent is VoiceMessage && !messageContent.isDestruct
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: VoiceMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        val isSend = uiMessage.message.messageDirection == Message.MessageDirection.SEND
        val layout = holder!!.getView<View>(R.id.rc_layout)


        // The fallback bubble drawable is used by loadBackground for both the current user and
        // other senders.
        val defaultBubbleRes = if (isSend) {
            com.umanch.andzdq.R.drawable.ic_im_bubble_right
        } else {
            com.umanch.andzdq.R.drawable.ic_im_bubble_left
        }

        // The current user's bubble comes from User.bubble. For others, the userInfo extra JSON is
        // parsed into ImUser for bubble_frame. A parse failure is printed and leaves the
        // background untouched for this bind, and a null userInfo loads nothing.
        if (uiMessage.senderUserId.isOneself()) {
            layout.loadBackground(User.bubble, defaultBubbleRes)
        } else {
            uiMessage.userInfo?.let {
                try {
                    val da = GsonUtils.gson.fromJson(it.extra, ImUser::class.java)
                    layout.loadBackground(da.bubble_frame, defaultBubbleRes)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val context = holder.context
        val scale = context.resources.displayMetrics.density
        // Converts dp to px, with +0.5f rounding to nearest; at density 2.0 this gives minWidth
        // 100 px and maxWidth 200 px.
        val minWidth = (50 * scale + 0.5f).toInt()
        val maxWidth = (100 * scale + 0.5f).toInt()
        val maxDuration = AudioRecordManager.getInstance().maxVoiceDuration
        val rcVoiceBg = holder.getView<View>(R.id.rc_voice_bg)
        val rcDuration = holder.getView<TextView>(R.id.rc_duration)

        // When the base class's check fails, the bind stops after the background, so the width,
        // label and icons keep whatever the view held before.
        if (!checkViewsValid(rcVoiceBg, rcDuration)) {
            RLog.e("BaseMessageItemProvider", "checkViewsValid error," + uiMessage.objectName)
            return
        }
        // Bubble width grows with the voice duration
        val lp = rcVoiceBg.layoutParams
        // Integer division gives whole pixels per second. With the 100–200 px range and a
        // maxDuration of 60, diff is 1, so a 30 s clip gets 130 px. If maxDuration exceeds the
        // pixel range, diff becomes 0 and every bubble stays at minWidth.
        val diff = (maxWidth - minWidth) / maxDuration
        lp.width = minWidth + message!!.duration * diff

        // A value of 1 is the RTL layout direction, so the seconds mark is placed before the
        // number: 12 shows as "12 in RTL and 12" otherwise.
        val dir = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
        if (dir == 1) {
            holder.setText(R.id.rc_duration, "\"%s".format(message.duration))
        } else {
            holder.setText(R.id.rc_duration, "%s\"".format(message.duration))
        }

        // Sent messages show rc_voice_send and hide rc_voice. The duration is aligned to the end
        // with a 12 px end margin, given as raw pixels rather than dp.
        if (isSend) {
            // A fresh AnimationDrawable is loaded on every bind and is started only while
            // uiMessage.isPlaying; otherwise the static third frame is shown.
            val animation =
                context.resources.getDrawable(R.drawable.rc_an_voice_send) as AnimationDrawable
            holder.setVisible(R.id.rc_voice, false)
            holder.setVisible(R.id.rc_voice_send, true)
            rcDuration.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            val localLayoutParams = rcDuration.layoutParams as LinearLayout.LayoutParams
            localLayoutParams.setMarginEnd(12)
            rcDuration.layoutParams = localLayoutParams
            if (uiMessage.isPlaying) {
                holder.setImageDrawable(R.id.rc_voice_send, animation)
                animation.start()
            } else {
                holder.setImageResource(
                    R.id.rc_voice_send,
                    io.rong.sight.R.drawable.rc_voice_send_play3
                )
            }
            // The unread dot applies only to received messages, so it is always hidden here.
            holder.setVisible(R.id.rc_voice_unread, false)
        } else {
            val animation =
                context.resources.getDrawable(R.drawable.rc_an_voice_receive) as AnimationDrawable
            holder.setVisible(R.id.rc_voice, true)
            holder.setVisible(R.id.rc_voice_send, false)
            // This mirrors the sent branch: rc_voice is shown and the duration text sits at the
            // start with a 12 px start margin.
            rcDuration.gravity = Gravity.START or Gravity.CENTER_VERTICAL

            val localLayoutParams = rcDuration.layoutParams as LinearLayout.LayoutParams
            localLayoutParams.setMarginStart(12)
            rcDuration.layoutParams = localLayoutParams
            if (uiMessage.isPlaying) {
                holder.setImageDrawable(R.id.rc_voice, animation)
                animation.start()
            } else {
                holder.setImageResource(
                    R.id.rc_voice,
                    io.rong.sight.R.drawable.rc_voice_receive_play3
                )
            }
            // The dot stays visible until the received status is marked as listened.
            holder.setVisible(R.id.rc_voice_unread, !uiMessage.message.receivedStatus.isListened)
        }
    }

    /**
     * The summary is the same fixed voice string whatever the message holds.
     */
    override fun getSummarySpannable(context: Context, message: VoiceMessage?): Spannable =
        SpannableString(context.getString(io.rong.sight.R.string.rc_message_content_voice))

    override fun onItemClick(
        holder: ViewHolder?,
        message: VoiceMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // True consumes the click only when a listener exists; with no listener the click is
        // reported as unhandled.
        if (listener != null) {
            listener.onViewClick(-7, uiMessage)
            return true
        }
        return false
    }
}
