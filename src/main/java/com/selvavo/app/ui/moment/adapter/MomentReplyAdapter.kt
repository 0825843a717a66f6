/*
 * Renders moment comments as rows inside a LinearLayout through BaseGroupAdapter, with one
 * ItemMomentReplyBinding holder per comment. setData fills in the avatar, nickname and time,
 * builds the content text with updateContent, and wires three taps: the translate toggle, the
 * reply button and the avatar. The translation state is kept on the MomentComment itself in
 * showTrans and contentTrans. A fetched translation therefore stays cached and is shown again on
 * later binds. loadTranslateText fetches the translation on a main-dispatcher coroutine and then
 * calls updateContent to redraw the text.
 */
package com.selvavo.app.ui.moment.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding.ItemMomentReplyBinding
import com.common.base.common.lang.LangCompat
import com.common.base.event.XEvent
import com.ixteren.wang.common.adapter.BaseGroupAdapter
import com.ixteren.wang.common.adapter.BaseViewItemHolder
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.common.utils.StringUtil.TextString
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.response.MomentComment
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGson
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.startUserDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MomentReplyAdapter(linearLayout: LinearLayout) : BaseGroupAdapter<MomentComment>(linearLayout) {
    override fun onCreateViewHolder(viewGroup: ViewGroup?): BaseViewItemHolder<MomentComment> {
        // The parent is force-unwrapped, so a null viewGroup throws here.
        return MomentReplyItemHolder(ItemMomentReplyBinding.inflate(LayoutInflater.from(viewGroup!!.context), viewGroup, false))
    }

    class MomentReplyItemHolder(private val binding: ItemMomentReplyBinding) : BaseViewItemHolder<MomentComment>(binding.root) {
        private fun loadTranslateText(message: MomentComment) {
            // The translate button stays disabled while the request runs, which blocks a second
            // tap from starting a parallel request, and is re-enabled once a response arrives.
            binding.transAnimView.isEnabled = false
            binding.transAnimView.startAnim()
            // Launched on Dispatchers.Main, so the view changes made after the request happen on
            // the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                val response = ApiEngine.request {
                    // The original content is sent with the system language as the target, never
                    // the already translated text.
                    translateText(TranslateBody(LangCompat.getSystemLang(), message.content))
                }
                response?.let {
                    if (it.isSuccess()) {
                        binding.transAnimView.stopAnim(true)
                        // Both the translation and the shown flag are stored on the comment, so
                        // the next bind displays the translated text without a new request.
                        message.contentTrans = it.data?.text
                        message.showTrans = true
                        updateContent(message)
                    }
                    if (it.code != 0) {
                        // A non-zero code ends the animation in its untranslated state.
                        binding.transAnimView.stopAnim(false)
                    }
                    it.msg
                    binding.transAnimView.isEnabled = true
                }
            }
        }

        /**
         * Picks the translated or original text by showTrans and joins colored segments through
         * StringUtil.getString2Value. For example, a reply to "Ann" with content "hi" gives the
         * black reply label, then gray " Ann: ", then black "hi".
         */
        internal fun updateContent(commentListBean: MomentComment) {
            val mValue: MutableList<TextString?> = ArrayList()
            val content = if (commentListBean.showTrans) commentListBean.contentTrans else commentListBean.content
            // A missing reply, or a reply whose id is 0, is shown as a plain comment.
            if (commentListBean.reply != null && commentListBean.reply?.id != 0) {
                mValue.add(TextString(context.getString(R.string.reply), "#000000"))
                mValue.add(TextString(" " + commentListBean.reply?.nickname + ": ", "#7D7C80"))
                mValue.add(TextString(content, "#000000"))
                binding.tvContent.text = StringUtil.getString2Value(context, mValue)
            } else {
                mValue.add(TextString(content, "#000000"))
                binding.tvContent.text = StringUtil.getString2Value(context, mValue)
            }
        }

        override fun setData(data: MomentComment) {
            val user = data.user
            binding.avatarView.setAvatar(user?.avatar)
            binding.tvNickname.text = user?.nickname
            binding.tvTime.text = data.time

            updateContent(data)
            // The icon is set from showTrans, so it matches the text chosen just above.
            binding.transAnimView.setImageResource(data.showTrans)

            binding.transAnimView.setOnTapListener {
                // The toggle works in three cases: showing a translation switches back to the
                // original, having no cached translation starts a fetch, and having a cached
                // translation shows it with no request.
                if (data.showTrans) {
                    data.showTrans = false
                    binding.transAnimView.stopAnim(false)
                    updateContent(data)
                } else if (TextUtils.isEmpty(data.contentTrans)) {
                    loadTranslateText(data)
                } else {
                    data.showTrans = true
                    binding.transAnimView.stopAnim(true)
                    updateContent(data)
                }
            }

            binding.tvReply.setOnTapListener {
                // The comment is serialized to JSON and posted under the "moment_tap_reply" key,
                // so any EventBus subscriber for that key gets the whole comment.
                EventBus.getDefault().post(XEvent("moment_tap_reply", data.toGson()))
            }

            binding.avatarView.setOnTapListener {
                // The user id is passed as a string, or null when the user or id is missing.
                context.startUserDetailsActivity(data.user?.id?.toString())
            }
        }
    }
}
