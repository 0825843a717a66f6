/*
 * Sends a video into the IM conversation last chosen through bindConversation, which stores the
 * target and type as object-wide state. sendMediaVideo first resolves the video to a local file
 * through DownloadCompat. It then builds a SightMessage carrying the local file, remote URL,
 * duration and video id, and sends it with RongIM. The bloc callback runs only after a successful
 * send, while a failure shows a toast.
 */
package com.selvavo.app.im.compat

import android.content.Context
import android.net.Uri
import com.common.base.common.dialog.CProgressDialog
import com.fennonia.net.response.MediaVideo
import com.umanch.andzdq.R
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.appContext
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.SightMessage

object ImSendCompat {
    /**
     * These are shared by all callers and read when a message is sent, so the latest binding wins.
     */
    private var mCurTargetId: String? = null
    private var mCurConversationType: Conversation.ConversationType? = null

    private fun sendVideoMessage(messageContent: MessageContent) {
        // The target is whatever is bound when the download callback fires, not when
        // sendMediaVideo was called.
        val message = Message.obtain(mCurTargetId, mCurConversationType, messageContent)
        RongIM.getInstance()?.sendMessage(message, null, null, null)
    }

    fun bindConversation(
        type: Conversation.ConversationType?,
        targetId: String?
    ) {
        mCurTargetId = targetId
        mCurConversationType = type
    }

    fun sendMediaVideo(
        context: Context?,
        mediaVideo: MediaVideo?,
        bloc: () -> Unit
    ) {
        // The dialog is dismissed on both outcomes of the lookup.
        val mLoadingDialog: CProgressDialog? = CProgressDialog.create(context)
        DownloadCompat.getLocalOrNet(
            mediaVideo?.url
        ) { exists, path ->
            if (exists) {
                // A null duration becomes 0, and toInt() truncates fractions.
                val videoMessage = SightMessage.obtain(
                    Uri.parse("file://$path"),
                    mediaVideo?.duration?.toInt() ?: 0
                )
                videoMessage.mediaUrl = mediaVideo?.url?.let { Uri.parse(it) }
                // For example, id 57 gives {"videoId":57}, and a null mediaVideo gives
                // {"videoId":null}.
                videoMessage.extra = "{\"videoId\":${mediaVideo?.id}}"
                sendVideoMessage(videoMessage)
                mLoadingDialog?.dismiss()
                bloc()
            } else {
                mLoadingDialog?.dismiss()
                showToast(appContext, R.string.im_send_video_error)
            }
        }
    }
}
