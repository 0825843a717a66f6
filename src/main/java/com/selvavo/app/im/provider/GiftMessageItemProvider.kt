/*
 * Shows a GiftMessage as its gift image and an "x<count>" label. The label is white for sent
 * messages and dark grey for received ones. The conversation summary is the fixed im_gift string.
 * Both click and long click report the event as handled without doing anything.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.im.content.GiftMessage

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class GiftMessageItemProvider : BaseMessageItemProvider<GiftMessage>() {
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is GiftMessage
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent?.context).inflate(R.layout.im_item_gift_message, parent, false)
        return ViewHolder(parent?.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        t: GiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ) {
        // With a null holder both views are null. Because loadImage is called on a nullable
        // ImageView, its receiver accepts null.
        val ivGiftImage = holder?.getView<ImageView>(R.id.iv_gift_image)
        val tvCount = holder?.getView<TextView>(R.id.tv_count)
        ivGiftImage.loadImage(t?.giftImage)
        // A count of 3 shows "x3", while a null message appends "null" and shows "xnull".
        tvCount?.text = StringBuilder().append("x").append(t?.count).toString()
        // A null uiMessage or message counts as received, so the text turns dark.
        val isSend = uiMessage?.message?.messageDirection == Message.MessageDirection.SEND

        tvCount?.setTextColor(
            ContextCompat.getColor(
                tvCount.context,
                if (isSend) io.rong.imkit.R.color.white else R.color.black_333333,
            ),
        )
    }

    override fun getSummarySpannable(context: Context?, t: GiftMessage?): Spannable {
        // A null context yields an empty summary instead of failing.
        return SpannableString(context?.getString(R.string.im_gift) ?: "")
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: GiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ): Boolean {
        // Always true, so taps on a gift are swallowed.
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        t: GiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ): Boolean {
        // Always true, so long presses on a gift are also swallowed.
        return true
    }
}
