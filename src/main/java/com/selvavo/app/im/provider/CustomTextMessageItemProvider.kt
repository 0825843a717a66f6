/*
 * Renders Rong text messages in the chat list with a custom bubble, link handling and a
 * translation line shown on request. Binding picks text colour and bubble background from the
 * message direction and the sender's profile. It fills the text from the message's cached
 * spannable and shows either a stored translation or a tap-to-translate prompt. Tapping the prompt
 * runs translation(), which calls the translate API and saves the result into the message extra so
 * later binds show it. Both TextViews carry the bound messageId as their tag, and the async
 * callbacks check it before writing to a row that may since show another message.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.common.base.common.lang.LangCompat
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.response.ImUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadBackground
import com.selvavo.app.helper.setOnTapListener
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.utils.RouteUtils
import io.rong.imkit.utils.TextViewUtils
import io.rong.imkit.widget.LinkTextViewMovementMethod
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The init block turns the base content bubble off, so the only bubble drawn is the bgView
 * background set while binding.
 */
class CustomTextMessageItemProvider : BaseMessageItemProvider<TextMessage>() {

    //隐藏navi的背景
    init { mConfig.showContentBubble = false }
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        if (messageContent is TextMessage) {
            val textMessage = messageContent
            // Only text messages whose isDestruct is false are claimed here; destruct text
            // messages and all other content types return false.
            return !textMessage.isDestruct
        }
        return false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.im_item_text_message, parent, false)

        return ViewHolder(parent?.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        content: TextMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The three views are looked up on every bind because the holder may be reused for a
        // different message.
        val tvText: TextView? = holder?.getView(R.id.tv_text)
        val tvTranslate: TextView? = holder?.getView(R.id.tv_translation)
        val bgView: View? = holder?.getView(R.id.bgView)


        //消息方向不同处理
        val isSend = message?.message?.messageDirection === Message.MessageDirection.SEND
        // This colour is only the default by direction; for other users' messages the profile
        // bubble check below can override it.
        if(tvText != null){
            tvText.setTextColor(
                ContextCompat.getColor(
                    tvText.context,
                    if (isSend) io.rong.imkit.R.color.white else io.rong.imkit.R.color.color_222222
                )
            )
        }
        // Fallback bubble used by loadBackground when no custom bubble frame is available.
        val defaultBG = if(isSend)R.drawable.ic_im_bubble_right else R.drawable.ic_im_bubble_left

        //自己的背景
        if(message?.senderUserId.isOneself()){

            bgView.loadBackground(User.bubble,defaultBG)
        }else{
            //用户信息中获取
            message?.userInfo?.let {
                try {
                    // The sender's profile extra is a JSON string parsed into ImUser; a parse
                    // failure is caught below and leaves the direction-based colours in place.
                    val imUser = GsonUtils.getGson().fromJson(it.extra, ImUser::class.java)
                    bgView.loadBackground(imUser.bubble_frame,defaultBG)
                    // An empty bubble_frame means the default bubble, so text and translation are
                    // drawn dark; any custom frame switches both to white.
                    if (imUser.bubble_frame.isNullOrEmpty()) {
                        tvText?.setTextColor(
                            ContextCompat.getColor(
                                tvText.context,
                                io.rong.imkit.R.color.color_222222
                            )
                        )
                        tvTranslate?.setTextColor(
                            ContextCompat.getColor(
                                tvTranslate.context,
                                io.rong.imkit.R.color.color_222222
                            )
                        )
                    }else{
                        tvText?.setTextColor(
                            ContextCompat.getColor(
                                tvText.context,
                                io.rong.imkit.R.color.white
                            )
                        )
                        tvTranslate?.setTextColor(
                            ContextCompat.getColor(
                                tvTranslate.context,
                                io.rong.imkit.R.color.white
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        // The messageId tag marks which message the row currently shows; the spannable callback
        // and translation() compare against it.
        tvText?.tag = message?.messageId
        tvTranslate?.tag = message?.messageId
        // Reset on every bind because a recycled row may still be disabled from a translation
        // started for another message.
        tvTranslate?.isEnabled = true

        // The spannable is built once per UiMessage and cached on it, so later binds of the same
        // message skip getSpannable.
        if (message?.contentSpannable == null) {
            //异步生成完成后，若视图仍绑定该消息则刷新文本
            val spannableString = TextViewUtils.getSpannable(content?.content) { spannable ->
                message?.contentSpannable = spannable
                // The callback only writes into the TextView if its tag still equals this
                // messageId, otherwise it just updates the cache.
                if (tvText?.tag == message?.messageId && tvText != null) {
                    tvText.post { tvText.text = message?.contentSpannable }
                }
            }

            // The value returned right away is stored so the row shows text before any later
            // callback replaces it.
            message?.contentSpannable = spannableString
        }

        //翻译
        message?.translatedContent = message?.extra

        tvText?.text = message?.contentSpannable

        //自己的不需要翻译
        if (isSend) {
            tvTranslate?.visibility = View.GONE
        } else {
            // Group messages show the translation line only when the user's IM translate setting
            // is on; other conversation types always show it.
            if (message?.conversationType == Conversation.ConversationType.GROUP) {
                if (User.isImTranslate()) {
                    val isTranslate = message?.translatedContent.isNullOrEmpty()
                    // An empty translation shows the prompt with the translate icon; a stored one
                    // is shown as plain text without the icon.
                    if (isTranslate) {
                        tvTranslate?.visibility = View.VISIBLE
                        tvTranslate?.setText(R.string.click_to_translate)
                        tvTranslate?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.translate_icon, 0, 0, 0
                        )

                    } else {
                        tvTranslate?.visibility = View.VISIBLE
                        tvTranslate?.text = message?.translatedContent
                        tvTranslate?.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0
                        )
                    }
                } else {
                    tvTranslate?.visibility = View.GONE
                }
            } else {
                tvTranslate?.visibility = View.VISIBLE
                val translation = message?.translatedContent.isNullOrEmpty()
                if (translation) {
                    tvTranslate?.setText(R.string.click_to_translate)
                    tvTranslate?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.translate_icon, 0, 0, 0
                    )
                } else {
                    tvTranslate?.text = message?.translatedContent

                    tvTranslate?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                }
            }
        }

        // The tap handler is attached on every bind and captures this bind's message, so a tap
        // always translates the message the row shows now.
        tvTranslate.setOnTapListener( bloc = {
            translation(tvTranslate, message)
        })

        tvText?.let {
            // A new movement method is set per bind so the link listener captures the current
            // holder and message.
            it.movementMethod = LinkTextViewMovementMethod(makeLinkClickListener(holder, message,it))
        }
        //长按交给父视图处理
        tvText?.setOnLongClickListener { v ->
            val parent = v.parent
            // Long presses on the text, the translation line and the item view are all passed up
            // to the parent view, so one long-press handler serves the whole row; they return
            // false when the parent is not a View.
            if (parent is View) parent.performLongClick() else false
        }
        tvTranslate?.setOnLongClickListener { v ->
            val parent = v.parent
            if (parent is View) parent.performLongClick() else false
        }
        holder?.itemView?.setOnLongClickListener { v ->
            val parent = v.parent
            if (parent is View) parent.performLongClick() else false
        }

    }

    override fun getSummarySpannable(context: Context?, t: TextMessage?): Spannable {
        if (t != null && !TextUtils.isEmpty(t.content)) {
            // Newlines become spaces and the text is capped at 100 characters; for example, a
            // 150-character message yields its first 100 characters on one line.
            var content = t.content.replace("\n", " ")
            if (content.length > 100) {
                content = content.substring(0, 100)
            }
            return SpannableString(content)
        }
        // A null message or empty content gives an empty summary.
        return SpannableString("")
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: TextMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) = false


    /**
     * 链接点击：优先交给会话点击监听处理，其次 http(s) 链接打开网页
     */
    private fun makeLinkClickListener( holder: ViewHolder?, message: UiMessage?,view: TextView): LinkTextViewMovementMethod.ILinkClickListener {
        return LinkTextViewMovementMethod.ILinkClickListener { url ->
            val conversationClickListener =
                RongConfigCenter.conversationConfig().conversationClickListener
            // The global conversation click listener gets the first chance at the link; a missing
            // listener counts as not handled.
            var result =
                conversationClickListener?.onMessageLinkClick(
                    holder?.context,
                    url,
                    message?.message
                ) ?: false
            if (result) {
                return@ILinkClickListener true
            }
            val scheme = url.lowercase(Locale.getDefault())
            // Any URL whose lowercased form begins with "http" opens in the web activity; other
            // schemes return false and are left unhandled here.
            if (scheme.startsWith("http") || scheme.startsWith("https")) {
                RouteUtils.routeToWebActivity(view.context, url)
                result = true
            }
            result
        }
    }

    private fun translation( tvTranslate: TextView?,message: UiMessage?) {
        // Disabling the line blocks repeat taps while a request is in flight; the prompt text and
        // icon switch to the translating state.
        tvTranslate?.isEnabled = false
        tvTranslate?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.translate_icon, 0, 0, 0
        )
        tvTranslate?.setText(R.string.translating)
        // The request runs on the main dispatcher, so the views below are updated on the UI
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            val request = ApiEngine.request {
                // The source is the cached display spannable's text, and the target language is
                // the system language from LangCompat.
                translateText(TranslateBody(LangCompat.getSystemLang(), message?.contentSpannable?.toString()))
            }
            // Checked after the response arrives, because the row may have been rebound to another
            // message while waiting.
            val stillBound = tvTranslate?.tag == message?.messageId
            request?.apply {
                if (isSuccess()) {
                    val text = data?.text
                    // The result is saved as the message extra through RongIMClient (id 0 if the
                    // message is missing), so a later bind reads it back as translatedContent.
                    RongIMClient.getInstance().setMessageExtra(message?.messageId ?: 0, text, null)
                    // The UiMessage copies are updated even when the row no longer shows this
                    // message, so its next bind shows the translation.
                    message?.extra = text
                    message?.translatedContent = text
                    if (stillBound) {
                        tvTranslate?.text = message?.translatedContent
                        tvTranslate?.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0
                        )
                    }
                }
                // A nonzero response code puts the prompt back so the user can retry.
                if (code != 0 && stillBound) {
                    tvTranslate?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.translate_icon, 0, 0, 0
                    )
                    tvTranslate?.setText(R.string.click_to_translate)
                    tvTranslate?.isEnabled = true
                }
                // Re-enabled whenever any response arrives while the row still shows this message,
                // whether it succeeded or failed.
                if (stillBound) tvTranslate?.isEnabled = true
            }
            // A null response is handled like a failure: the prompt returns and the line becomes
            // tappable again, but only if the row still shows this message.
            if (request == null && stillBound) {
                tvTranslate?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.translate_icon, 0, 0, 0
                )
                tvTranslate?.setText(R.string.click_to_translate)
                tvTranslate?.isEnabled = true
            }
        }


    }
}
