/*
 * Renders prop messages as an image with a count label and supplies their conversation summary.
 * The bind step loads the message's url into the image and colours the label by message direction.
 * Clicks and long presses are consumed without any action. The summary is delegated to
 * toImPushContent using the message's type.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.im.content.PropMessage

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class PropMessageItemProvider : BaseMessageItemProvider<PropMessage>() {

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is PropMessage
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_item_gift_message, parent, false)
        return ViewHolder(parent?.context, view)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: PropMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Taps are consumed with no action.
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        t: PropMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Long presses are likewise consumed, so nothing else handles them.
        return true
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        t: PropMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val ivGiftImage = holder?.getView<ImageView>(R.id.iv_gift_image)
        val tvCount = holder?.getView<TextView>(R.id.tv_count)
        // CENTER_INSIDE scales the image down to fit without cropping and never enlarges it.
        ivGiftImage?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        ivGiftImage.loadImage(t?.url)
        // The label shows the literal x1 for every message, whatever the message holds.
        tvCount?.text = "x${1}"

        val isMeSend = uiMessage?.message?.messageDirection ==
                Message.MessageDirection.SEND
        // The arguments are evaluated only when tvCount is non-null, which makes tvCount.context
        // safe here; sent messages get white text and received ones dark text.
        tvCount?.setTextColor(ContextCompat.getColor(tvCount.context,
            if (isMeSend) io.rong.imkit.R.color.white else R.color.black_333333
        ))
    }

    override fun getSummarySpannable(
        context: Context?,
        t: PropMessage?
    ): Spannable {
        // A null or unknown type gives an empty summary.
        return SpannableString(t?.type.toImPushContent(context))
    }

}
