/*
 * Renders call-record messages in the Rong IM conversation list without the kit's content bubble,
 * setting its own background instead. The kit asks isMessageViewType whether this provider handles
 * a message and inflates the row through onCreateMessageContentViewHolder.
 * bindMessageContentViewHolder then picks the icon, text, colour and background from the message
 * direction, callType (0 uses voice icons, 1 video icons) and callState (1 shows the cancelled
 * text, other values the formatted callTime). Taps and long presses are reported as handled with
 * no action, and getSummarySpannable supplies the conversation-list preview text.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.common.base.common.utils.TimeUtils
import com.umanch.andzdq.R
import com.selvavo.app.im.content.CallMessage

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class CallMessageItemProvider : BaseMessageItemProvider<CallMessage>(){
    init {
        mConfig.showContentBubble = false    //设置为false则消息没有气泡，为true则有气泡样式
    }

    //此方法中的 messageContent 即是此 Provider 负责展示的消息类型
    override fun isMessageViewType(messageContent: MessageContent?): Boolean =
        messageContent is CallMessage

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        //加载展示此消息的布局文件
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_item_call_message, parent, false)
        return ViewHolder(parent?.context, view)
    }

    /**
     * Returns true without doing anything, so the tap is reported as handled.
     */
    override fun onItemClick(holder: ViewHolder?,
                             content: CallMessage?,
                             uiMessage: UiMessage?,
                             position: Int,
                             messages: MutableList<UiMessage>?,
                             listener: IViewProviderListener<UiMessage>?): Boolean = true

    /**
     * Long presses are likewise reported as handled with no action.
     */
    override fun onItemLongClick(holder: ViewHolder?,
                                 content: CallMessage?,
                                 uiMessage: UiMessage?,
                                 position: Int,
                                 messages: MutableList<UiMessage>?,
                                 listener: IViewProviderListener<UiMessage>?): Boolean  = true

    override fun bindMessageContentViewHolder(holder: ViewHolder?,
                                              parentHolder: ViewHolder?,
                                              content: CallMessage?,
                                              uiMessage: UiMessage?,
                                              position: Int,
                                              messages: MutableList<UiMessage>?,
                                              listener: IViewProviderListener<UiMessage>?) {

        // Holders are recycled, so the branches below reset the icon, text, colour and background
        // rather than relying on layout defaults.
        val textView = holder?.getView<TextView>(R.id.tv_call)
        // 根据消息的发送方向 (MessageDirection.SEND 或者 MessageDirection.RECEIVE) 来展示不同的消息内容
        if (uiMessage?.message?.messageDirection == Message.MessageDirection.SEND) {
            // Sent calls: the icon depends only on callType, while the text and bubble depend only
            // on callState; the text is white in both cases.
            if(content?.callType == 0){
                textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_voice_call_white, 0, 0, 0)

            }else if(content?.callType == 1){
                textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_video_call_white, 0, 0, 0)
            }
            // callState 1 shows the cancelled string on a red end-side bubble; any other state
            // shows callTime formatted by TimeUtils on the right-side bubble.
            if(content?.callState == 1) {
                textView?.setText(R.string.cancelled)
                holder?.setBackgroundRes(R.id.im_call_bg,R.drawable.im_shape_bubble_red_end)
            }else{
                textView?.setText(TimeUtils.formatLong2String(content?.callTime!!))
                holder?.setBackgroundRes(R.id.im_call_bg,io.rong.sight.R.drawable.rc_ic_bubble_right)
            }
            textView?.setTextColor(ContextCompat.getColor(textView.context, io.rong.imkit.R.color.white))
        }else{
            // Received calls: cancelled ones get a white icon and text on a gray start-side
            // bubble, others a green icon and green callTime text on the left-side bubble.
            if(content?.callType == 0){
                // content is used without ?. here because a callType equal to 0 already proves
                // content is non-null, so Kotlin smart-casts it.
                if(content.callState == 1){
                    textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_voice_call_white, 0, 0, 0)
                    textView?.setText(R.string.cancelled)
                    textView?.setTextColor(ContextCompat.getColor(textView.context, io.rong.imkit.R.color.white))
                    holder?.setBackgroundRes(R.id.im_call_bg,R.drawable.im_shape_bubble_gray_start)
                }else{
                    textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_voice_call_green, 0, 0, 0)
                    textView?.setText(TimeUtils.formatLong2String(content.callTime))
                    textView?.setTextColor(ContextCompat.getColor(textView.context, io.rong.imkit.R.color.color_green_02CF97))
                    holder?.setBackgroundRes(R.id.im_call_bg,io.rong.sight.R.drawable.rc_ic_bubble_left)
                }

            }else if(content?.callType == 1){
                // Same layout as the voice branch, with the video icons swapped in; content is
                // again smart-cast to non-null by the callType check.
                if(content.callState == 1){
                    textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_video_call_white, 0, 0, 0)
                    textView?.setText(R.string.cancelled)
                    textView?.setTextColor(ContextCompat.getColor(textView.context, io.rong.imkit.R.color.white))
                    holder?.setBackgroundRes(R.id.im_call_bg,R.drawable.im_shape_bubble_gray_start)
                }else{
                    textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_video_call_green, 0, 0, 0)
                    textView?.setText(TimeUtils.formatLong2String(content.callTime))
                    textView?.setTextColor(ContextCompat.getColor(textView.context, io.rong.imkit.R.color.color_green_02CF97))
                    holder?.setBackgroundRes(R.id.im_call_bg,io.rong.sight.R.drawable.rc_ic_bubble_left)
                }

            }
        }
    }

    /**
     * Any callType other than 0, including a null content, falls into the video-call summary; for
     * example callType 1 gives the video_call string, and a null context gives an empty string.
     */
    override fun getSummarySpannable(context: Context?, content: CallMessage?): Spannable {
        if(content?.callType == 0){
            return SpannableString(context?.getString(R.string.voice_call)?:"")
        }else{
            return SpannableString(context?.getString(R.string.video_call)?:"")
        }
    }
}
