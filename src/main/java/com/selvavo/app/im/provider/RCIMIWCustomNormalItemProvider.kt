/*
 * Renders the chat bubble for RCIMIWCustomNormalMessage items in a Rong IM message list, picking a
 * call bubble or a gift bubble from the message's messageType. onCreateMessageContentViewHolder
 * inflates one layout that holds both bubbles, builds a FrameContainerBinding3 from it by hand and
 * stores it as the root view's tag. bindMessageContentViewHolder reads that tag back into the
 * shared binding field, parses the JSON under the "content" field with Gson, and passes the result
 * to initGiftMessage or initCallMessage, which show one bubble and hide the other.
 * getSummarySpannable uses the same messageType split to build short preview text.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.GlideUtils
import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.TimeUtils
import com.umanch.andzdq.R
import com.selvavo.app.im.content.CallMessage
import com.selvavo.app.im.content.GiftMessage
import com.selvavo.app.im.content.RCIMIWCustomNormalMessage
import app.databinding.FrameContainerBinding3
import app.databinding.LinearImageBinding
import app.databinding.SimpleFrameBinding
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class RCIMIWCustomNormalItemProvider : BaseMessageItemProvider<RCIMIWCustomNormalMessage>() {

    /**
     * Holds the binding of the holder being created or bound right now. Every row this provider
     * serves shares it, so the init methods only touch the right views when
     * bindMessageContentViewHolder has set it from the holder's tag first.
     */
    private var binding: FrameContainerBinding3? = null

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is RCIMIWCustomNormalMessage
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_item_flutter_message, parent, false)
        // 手动绑定布局中的控件, 缺失时报告对应的 id
        var missingId = R.id.item_call
        val itemCall = ViewBindings.findChildViewById<View>(view, R.id.item_call)
        if (itemCall != null) {
            val callLayout = itemCall as FrameLayout
            // A missing tv_call fails right here instead of being reported through missingId.
            val tvCall = ViewBindings.findChildViewById<TextView>(itemCall, R.id.tv_call)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemCall.resources.getResourceName(R.id.tv_call)
                )
            // The call FrameLayout fills both of the first two constructor slots, so the header's
            // root and its content frame point at the same view.
            val header = SimpleFrameBinding(callLayout, callLayout, tvCall)
            missingId = R.id.item_gift
            val itemGift = ViewBindings.findChildViewById<View>(view, R.id.item_gift)
            if (itemGift != null) {
                // missingGiftId follows the same scheme inside the gift layout: iv_gift_image
                // first, then tv_count.
                var missingGiftId = R.id.iv_gift_image
                val ivGiftImage = ViewBindings.findChildViewById<ImageView>(itemGift, R.id.iv_gift_image)
                if (ivGiftImage != null) {
                    missingGiftId = R.id.tv_count
                    // tv_count is only checked for presence; it is not kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(itemGift, R.id.tv_count) != null) {
                        val footer = LinearImageBinding(itemGift as LinearLayout, ivGiftImage)
                        binding = FrameContainerBinding3(view as FrameLayout, header, footer)
                        // Storing the binding as the root's tag lets bindMessageContentViewHolder
                        // recover the views for whichever holder it is given.
                        binding?.rootFrame?.tag = binding
                        return ViewHolder(parent?.context, binding?.rootFrame)
                    }
                }
                // Reached when either gift child view is absent; missingGiftId names the first one
                // that was not found.
                throw NullPointerException(
                    "Missing required view with ID: " + itemGift.resources.getResourceName(missingGiftId)
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: RCIMIWCustomNormalMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Both click and long click return true and take no other action.
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        t: RCIMIWCustomNormalMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return true
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        t: RCIMIWCustomNormalMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // If convertView's tag is not a FrameContainerBinding3, binding becomes null and the safe
        // calls below skip every view update.
        binding = holder?.convertView?.tag as? FrameContainerBinding3
        when {
            t?.messageType == "app:gift" -> {
                // messageFields["content"] holds JSON text. Gson returns null for a null string,
                // which initGiftMessage then ignores, and it throws on malformed JSON.
                val content = t.messageFields["content"]
                val giftMessage = GsonUtils.gson.fromJson(content, GiftMessage::class.java)
                initGiftMessage(holder?.context, giftMessage)
            }

            t?.messageType == "app:call" -> {
                val content = t.messageFields["content"]
                val callMessage = GsonUtils.gson.fromJson(content, CallMessage::class.java)
                // Direction decides the bubble side and colours in initCallMessage; a null message
                // counts as received.
                val isSender = uiMessage?.message?.messageDirection ==
                        Message.MessageDirection.SEND
                initCallMessage(holder?.context, isSender, callMessage)
            }

            else -> {
                // Any other messageType hides both bubbles, so a recycled row shows neither.
                binding?.header?.rootLayout?.visibility = View.GONE
                binding?.footer?.root?.visibility = View.GONE
            }
        }
    }

    override fun getSummarySpannable(
        context: Context?,
        t: RCIMIWCustomNormalMessage?
    ): Spannable {
        when {
            t?.messageType == "app:gift" -> {
                // Gift previews are a fixed string and the content is not parsed. A null context
                // gives an empty preview.
                return SpannableString(context?.getString(R.string.im_gift) ?: "")
            }

            t?.messageType == "app:call" -> {
                val content = t.messageFields["content"]
                val callMessage = GsonUtils.gson.fromJson(content, CallMessage::class.java)
                // callType 0 maps to the voice-call string and any other value, not only 1, maps
                // to the video-call string. Content that parses to null gives an empty preview.
                return callMessage?.let {
                    if (it.callType == 0) {
                        SpannableString(context?.getString(R.string.voice_call) ?: "")
                    } else {
                        SpannableString(context?.getString(R.string.video_call) ?: "")
                    }
                } ?: SpannableString("")
            }
        }
        // A null message or an unknown messageType falls through to an empty preview.
        return SpannableString("")
    }

    /**
     * Shows the footer with the gift image that GlideUtils loads from giftImage, and hides the
     * call header. Null data leaves the views as they were.
     */
    private fun initGiftMessage(context: Context?, data: GiftMessage?) {
        data?.let {
            binding?.header?.rootLayout?.visibility = View.GONE
            binding?.footer?.root?.visibility = View.VISIBLE
            GlideUtils.load(
                context,
                it.giftImage,
                binding?.footer?.whichOne,
                GlideUtils.requestOptions
            )
        }
    }

    /**
     * Shows the call header and hides the gift footer, then styles it by direction, callType and
     * callState. Sent calls always get white text, and their icon is set only for callType 0 or 1.
     * Received calls use callType 0 or 1 to pick voice or video styling; any other callType leaves
     * icon, text and background untouched. callState 1 shows the cancelled string, and any other
     * state shows callTime through TimeUtils.formatLong2String. Context must be non-null on every
     * path that sets a colour, or the !! throws.
     */
    private fun initCallMessage(context: Context?, isSender: Boolean, data: CallMessage?) {
        data?.let {
            binding?.header?.rootLayout?.visibility = View.VISIBLE
            binding?.footer?.root?.visibility = View.GONE
            if (isSender) {
                if (it.callType == 0) {
                    binding?.header?.messageText?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.im_voice_call_white, 0, 0, 0
                    )
                } else if (it.callType == 1) {
                    binding?.header?.messageText?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.im_video_call_white, 0, 0, 0
                    )
                }
                // Example: a sent call with callType 1 and callState 0 gets the white video icon,
                // the formatted callTime and the right-side bubble.
                if (it.callState == 1) {
                    binding?.header?.messageText?.setText(R.string.cancelled)
                    binding?.header?.contentFrame?.setBackgroundResource(R.drawable.im_shape_bubble_red_end)
                } else {
                    binding?.header?.messageText?.text =
                        TimeUtils.formatLong2String(it.callTime)
                    binding?.header?.contentFrame?.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_right)
                }
                binding?.header?.messageText?.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        io.rong.imkit.R.color.white
                    )
                )
            } else {
                if (it.callType == 0) {
                    // Received cancelled calls use a white icon and white text on a gray bubble.
                    // Completed ones use a green icon and green text on the left-side bubble.
                    if (it.callState == 1) {
                        binding?.header?.messageText?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.im_voice_call_white, 0, 0, 0
                        )
                        binding?.header?.messageText?.setText(R.string.cancelled)
                        binding?.header?.messageText?.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                io.rong.imkit.R.color.white
                            )
                        )
                        binding?.header?.contentFrame?.setBackgroundResource(R.drawable.im_shape_bubble_gray_start)
                    } else {
                        binding?.header?.messageText?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.im_voice_call_green, 0, 0, 0
                        )
                        binding?.header?.messageText?.text =
                            TimeUtils.formatLong2String(it.callTime)
                        binding?.header?.messageText?.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                io.rong.imkit.R.color.color_green_02CF97
                            )
                        )
                        binding?.header?.contentFrame?.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_left)
                    }
                } else if (it.callType == 1) {
                    // The video branch mirrors the voice branch; only the icons differ.
                    if (it.callState == 1) {
                        binding?.header?.messageText?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.im_video_call_white, 0, 0, 0
                        )
                        binding?.header?.messageText?.setText(R.string.cancelled)
                        binding?.header?.messageText?.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                io.rong.imkit.R.color.white
                            )
                        )
                        binding?.header?.contentFrame?.setBackgroundResource(R.drawable.im_shape_bubble_gray_start)
                    } else {
                        binding?.header?.messageText?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.im_video_call_green, 0, 0, 0
                        )
                        binding?.header?.messageText?.text =
                            TimeUtils.formatLong2String(it.callTime)
                        binding?.header?.messageText?.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                io.rong.imkit.R.color.color_green_02CF97
                            )
                        )
                        binding?.header?.contentFrame?.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_left)
                    }
                }
            }
        }
    }
}
