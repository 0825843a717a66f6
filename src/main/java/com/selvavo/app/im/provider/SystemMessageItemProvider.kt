/*
 * Renders SystemMessage items as HTML in a WebView, with no bubble or portrait, and routes actions
 * the page asks for back into native screens. Each bind registers an AppNativeBridge under the
 * name "app". Its callback passes a type and a data string to dispatchOnMainThread, which posts
 * routeSystemAction onto the main thread, since WebView JavaScript interface calls arrive off that
 * thread. routeSystemAction maps the type to a screen or room switch, using data as an id or URL
 * where needed. getSummarySpannable builds the conversation preview from the title.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.ExecutorHelper
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.helper.loadStringData
import com.selvavo.app.helper.startTaskWebActivity
import com.selvavo.app.im.content.SystemMessage
import com.selvavo.app.ui.badge.BadgeActivity
import com.selvavo.app.ui.moment.MomentDetailsActivity
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.prop.backpack.BackpackActivity
import com.selvavo.app.ui.talk.compat.ChatroomCompat
import com.selvavo.app.ui.web.WebViewActivity
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class SystemMessageItemProvider : BaseMessageItemProvider<SystemMessage?>() {

    /**
     * Turning these off in the base config lets the WebView fill the row without the standard
     * bubble and avatar.
     */
    init {
        mConfig.showContentBubble = false
        mConfig.showPortrait = false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is SystemMessage
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val inflate =
            LayoutInflater.from(parent?.context).inflate(R.layout.im_item_system_message, parent, false)
        // bindMessageContentViewHolder looks up io.rong.imkit.R.id.webView inside this inflated
        // layout.
        return ViewHolder(parent?.context, inflate)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: SystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        // Both click handlers return true and take no other action; navigation comes only through
        // the page's bridge calls.
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        t: SystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        return true
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        t: SystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        val webView = holder?.getView<WebView>(io.rong.imkit.R.id.webView)
        if (webView != null) {
            // The bridge captures this holder, so routed actions start screens from the holder's
            // context.
            holder?.let {
                webView.addJavascriptInterface(AppNativeBridge { type, data ->
                    dispatchOnMainThread(type, it, data)
                }, "app")
            }
        }
        LogUtils.d("im system message :${t?.content}")
        // Loading comes after the bridge is added, because a JavaScript interface only becomes
        // visible to pages loaded after it is registered.
        webView.loadStringData(t?.content)
    }

    override fun getSummarySpannable(
        context: Context?,
        t: SystemMessage?
    ): Spannable {
        var result = ""
        // A null message or an empty title gives an empty preview. Newlines become spaces and the
        // text is cut to 100 characters; a 130-character title keeps its first 100.
        if (t != null && !TextUtils.isEmpty(t.title)) {
            result = (t.title ?: "").replace("\n", " ")
            if (result.length > 100) {
                result = result.take(100)
            }
        }
        return SpannableString(result)
    }

    companion object {

        /**
         * Posting through ExecutorHelper's main-thread executor makes the Activity starts in
         * routeSystemAction run there, whatever thread the bridge called from.
         */
        fun dispatchOnMainThread(type: Int, holder: ViewHolder, data: String?) {
            ExecutorHelper.getInstance().mainThread().execute {
                routeSystemAction(type, holder, data)
            }
        }

        fun routeSystemAction(type: Int, holder: ViewHolder, data: String?) {
            //主播状态为1002时不处理
            if (AnchorCompat.getInstance()?.anchorState == 1002) {
                return
            }
            // Types 2, 3, 5, 6 and 8 do nothing when data is null or empty, while types 1, 4 and 9
            // ignore data. Type 7 and every unlisted value fall to the empty else.
            when (type) {
                //任务
                1 -> {
                    startTaskWebActivity(holder.context)
                }

                //个人主页
                2 -> {
                    if (!data.isNullOrEmpty()) {
                        AppCompat.startActivity(
                            holder.context,
                            UserDetailsActivity.newIntent(holder.context, data)
                        )
                    }
                }

                //网页
                3 -> {
                    if (!data.isNullOrEmpty()) {
                        AppCompat.startActivity(
                            holder.context,
                            WebViewActivity.newIntent(holder.context, WebViewActivity.WebData("", data))
                        )
                    }
                }

                //背包
                4 -> {
                    AppCompat.startActivity(
                        holder.context,
                        BackpackActivity.newIntent(holder.context)
                    )
                }

                //切换直播间
                5 -> {
                    if (!data.isNullOrEmpty()) {
                        // data is parsed with toIntOrNull, so non-numeric text passes null to
                        // switchRoom. Type 5 also passes true, which type 6 leaves out.
                        ChatroomCompat.switchRoom(holder.context, data.toIntOrNull(), true)
                    }
                }

                //切换直播间
                6 -> {
                    if (!data.isNullOrEmpty()) {
                        ChatroomCompat.switchRoom(holder.context, data.toIntOrNull())
                    }
                }

                //帖子详情
                8 -> {
                    if (!data.isNullOrEmpty()) {
                        MomentDetailsActivity.start(holder.context, data.toIntOrNull())
                    }
                }

                //徽章
                9 -> {
                    BadgeActivity.start(holder.context)
                }

                else -> {}
            }
        }
    }
}
