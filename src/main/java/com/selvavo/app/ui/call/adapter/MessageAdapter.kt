/*
 * Shows chat messages from a call as list rows, each styling a sender name, message text and an
 * optional translation line by message type. The adapter creates one holder kind for all rows.
 * bindData first resets the reused views, then builds a list of colored text segments that is
 * rendered into the name text at the end. For text messages from other users, a translation
 * request runs in a coroutine on the main dispatcher. Its result is stored on the message, and the
 * row is updated only if the holder still shows that same message.
 */
package com.selvavo.app.ui.call.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.base.common.lang.LangCompat
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.agora.rtm.RMessage
import com.fennonia.agora.rtm.RUser
import com.fennonia.agora.rtm.getCount
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.AvatarTextBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageAdapter(context: Context?) : SRecyclerArrayAdapter<RMessage>(context) {
    /**
     * viewType is ignored, so every message type shares the avatar-plus-text layout and differs
     * only in how bindData fills it.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RMessage> {
        return MessageTextItemHolder(AvatarTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class MessageTextItemHolder : BaseViewHolder<RMessage> {

        private val binding: AvatarTextBinding

        /**
         * Holders are recycled, so a translation response can arrive after this holder has been
         * rebound to another message; loadTranslateText compares against this reference by
         * identity before touching the views.
         */
        private var boundMessage: RMessage? = null

        constructor(binding: AvatarTextBinding) : super(binding.root) {
            this.binding = binding
        }

        override fun bindData(data: RMessage, position: Int) {
            super.bindData(data, position)
            boundMessage = data
            val user: RUser? = data.user
            // These resets undo state left by a previous bind: the translation line is hidden and
            // disabled, the name drawable is cleared and the avatar is hidden. Branches that need
            // them turn them back on.
            binding.ageText.setVisibility(View.GONE)
            binding.ageText.setEnabled(false)
            val list = ArrayList<StringUtil.TextString>()
            binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.avatar.setVisibility(View.GONE)
            // Types other than -1, 0, 1 and 4 add no segments and leave the avatar and translation
            // line hidden.
            when (data.type) {
                -1 -> {
                    list.add(StringUtil.TextString(" " + context.getString(R.string.newbie_call), "#02CF97"))
                    binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_newbie, 0, 0, 0)
                }
                0 -> list.add(StringUtil.TextString(context.getString(R.string.newbie_hint), "#FFEC45"))
                1 -> {
                    binding.avatar.setVisibility(View.VISIBLE)
                    binding.avatar.setAvatar(user?.avatar)
                    // A null user makes vip == 0 false, so it falls to the gold else branch with a
                    // null nickname.
                    if (user?.vip == 0) {
                        if (User.isOneself(user.userId)) {
                            binding.avatar.setStrokeColor(ContextCompat.getColor(context, R.color.white))
                            list.add(StringUtil.TextString(user.nickname, "#FFFFFF"))
                        } else {
                            binding.avatar.setStrokeColor(ContextCompat.getColor(context, R.color.color_green_02CF97))
                            list.add(StringUtil.TextString(user.nickname, "#02CF97"))
                        }
                    } else {
                        binding.avatar.setStrokeColor(ContextCompat.getColor(context, R.color.color_FFB415))
                        list.add(StringUtil.TextString(user?.nickname, "#FFB415"))
                    }
                    list.add(StringUtil.TextString(":" + data.text, "#FFFFFF"))
                    // A translation already stored on the message is shown directly. Otherwise a
                    // request starts automatically, but only for messages not sent by the current
                    // user; for those the line stays hidden.
                    if (!TextUtils.isEmpty(data.translationText)) {
                        binding.ageText.setVisibility(View.VISIBLE)
                        binding.ageText.text = data.translationText
                    } else if (!user?.userId.isOneself()) {
                        binding.ageText.setVisibility(View.VISIBLE)
                        binding.ageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.translate_icon, 0, 0, 0)
                        binding.ageText.setText(R.string.click_to_translate)
                        binding.ageText.setEnabled(true)
                        loadTranslateText(data)
                    }
                    // Tapping retries the request only while no translation is stored. This lets a
                    // failed attempt be repeated without re-translating text that is already
                    // shown.
                    binding.ageText.setOnTapListener {
                        if (TextUtils.isEmpty(data.translationText)) {
                            loadTranslateText(data)
                        }
                    }
                }
                4 -> {
                    binding.avatar.setVisibility(View.VISIBLE)
                    binding.avatar.setAvatar(user?.avatar)
                    if (user?.vip == 0) {
                        if (User.isOneself(user.userId)) {
                            binding.avatar.setStrokeColor(ContextCompat.getColor(context, R.color.white))
                            list.add(StringUtil.TextString(user.nickname, "#FFFFFF"))
                        } else {
                            binding.avatar.setStrokeColor(ContextCompat.getColor(context, R.color.color_green_02CF97))
                            list.add(StringUtil.TextString(user.nickname, "#02CF97"))
                        }
                    } else {
                        binding.avatar.setStrokeColor(ContextCompat.getColor(context, R.color.color_FFB415))
                        list.add(StringUtil.TextString(user?.nickname, "#FFB415"))
                    }
                    list.add(StringUtil.TextString(":" + context.getString(R.string.sent_a_gift), "#FFFFFF"))
                    if (data.gift != null) {
                        val gift = data.gift
                        // Gift rows show, for example, ":sent a gift", then " Rose", then "3 x"
                        // when getCount returns 3.
                        list.add(StringUtil.TextString(" " + gift!!.name, "#FFC403"))
                        list.add(StringUtil.TextString(data.gift.getCount().toString() + " x", "#FFFFFF"))
                    }
                }
            }
            binding.nameText.setText(StringUtil.getString2Value(context, list))
        }

        private fun loadTranslateText(message: RMessage) {
            // Disabling first puts the line into a translating state until the response arrives.
            binding.ageText.setEnabled(false)
            binding.ageText.setText(R.string.translating)
            binding.ageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.translate_icon, 0, 0, 0)
            // The start time is used to report how long the request took, in milliseconds.
            val currentMill = System.currentTimeMillis()
            CoroutineScope(Dispatchers.Main).launch {
                val response = ApiEngine.request {
                    translateText(TranslateBody(LangCompat.systemLang, message.text))
                }
                // The translation is cached on the message even if the holder has moved on, so a
                // later bind of that message shows it without a new request.
                if (response != null && response.isSuccess) {
                    val data = response.data
                    message.translationText = data?.text
                    if (boundMessage === message) {
                        binding.ageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.ageText.setText(data?.text)
                    }
                    // The elapsed time is reported with result code 11; toInt narrows the Long
                    // millisecond difference.
                    val between = System.currentTimeMillis() - currentMill
                    ActCompat.Builder()
                        .setActionCode(3203)
                        .setResultCode(11)
                        .setPage(103)
                        .setRespDuration(between.toInt())
                        .send()
                }
                // This check is separate from the success branch above. Any response with a
                // non-zero code restores the tap-to-translate label and icon, then reports result
                // code 12.
                if (response != null && response.code != 0) {
                    if (boundMessage === message) {
                        binding.ageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.translate_icon, 0, 0, 0)
                        binding.ageText.setText(R.string.click_to_translate)
                        binding.ageText.setEnabled(true)
                    }
                    val between = System.currentTimeMillis() - currentMill
                    ActCompat.Builder()
                        .setActionCode(3203)
                        .setResultCode(12)
                        .setPage(103)
                        .setRespDuration(between.toInt())
                        .send()
                }
                // After any non-null response, the line is re-enabled, but only while this holder
                // still shows the same message.
                if (response != null && boundMessage === message) {
                    binding.ageText.setEnabled(true)
                }
            }
        }
    }
}
