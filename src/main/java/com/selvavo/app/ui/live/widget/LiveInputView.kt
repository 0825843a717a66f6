/*
 * Provides a chat input panel for a live room. setData parses a LiveUser from JSON, takes the
 * channel from LiveMessageCompat.liveBean, and prefills "@nickname " before showing the panel. The
 * send button or the keyboard's send action builds a LiveChat with the mention text removed. The
 * chat is posted locally through EventBus and sent through both chatroom senders. hide() then
 * closes the keyboard and clears the text, mention and channel, so each setData starts from an
 * empty state.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import app.databinding.SearchBarBinding

import com.common.base.common.utils.GsonUtils
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.toAtNickname
import com.fennonia.net.response.toJson
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.openInput
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.link.LinkPKCompat

import kotlin.collections.arrayListOf
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus

class LiveInputView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: SearchBarBinding? = null

    // Holds the mentioned user. It is set by setData and cleared by hide or when the mention is
    // edited away.
    private var liveUser: LiveUser? = null
    private var channel: String? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_input, this, false)
        addView(view)
        binding = SearchBarBinding.bind(view)
        hide()
    }

    override fun hide() {
        // Closes the keyboard and clears the input first, so a hidden panel keeps no leftover
        // draft or mention.
        binding?.input.closeInput()
        binding?.input?.setText(null)
        liveUser = null
        channel = null
        super<BaseCustomView>.hide()
    }

    override fun initListener() {
        // Consume clicks on the panel itself
        setOnClickListener { }
        binding?.clear?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                sendLiveMessage()
            }
        })
        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString().trim()
                // Drop the mentioned user once the "@nickname" prefix has been edited away
                if (liveUser != null && !content.contains(liveUser.toAtNickname()) && content.contains("@")) {
                    binding?.input?.setText(null)
                    liveUser = null
                }
                // The send icon switches to its active look as soon as the trimmed text is
                // non-empty.
                binding?.clear?.setImageResource(if (content.isEmpty()) R.drawable.send_off_icon else R.drawable.send_on_icon)
            }
        })
        binding?.input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendLiveMessage()
            }
            // Returning false marks the action as not consumed, so the default editor handling
            // still runs after sending.
            false
        }
    }

    private fun sendLiveMessage() {
        // Empty input returns without sending and leaves the panel open.
        if (binding?.input.getContent().isNullOrEmpty()) return
        // Strips the "@nickname" text, so the message body carries only what the user typed. The
        // mention travels separately as targetUser.
        val content = binding?.input.getContent()?.replace(liveUser.toAtNickname(), "")?.trim()
        val chat = LiveChat(1, channel, content)
        chat.user = LiveUser.create()
        liveUser?.let {
            // A user with an empty or null nickname is not attached as a target.
            if ((it.nickname?.length ?: 0) > 0) {
                chat.targetUser = arrayListOf(it)
            }
        }
        chat.channel2 = channel

        val typeBody = chat.toJson()
        // The same JSON is posted to local listeners and sent through both ImLiveRoomCompat and
        // LinkPKCompat.
        EventBus.getDefault().post(XEvent("live_message", typeBody))
        ImLiveRoomCompat.sendChatroomMessage(typeBody)
        LinkPKCompat.sendChatroomMessage(typeBody)
        hide()
    }

    fun setData(data: String?) {
        try {
            // Malformed JSON throws here. The catch then only prints the trace, so the panel is
            // not shown.
            liveUser = GsonUtils.gson.fromJson(data, LiveUser::class.java)
            channel = LiveMessageCompat.liveBean?.channel
            val content = liveUser.toAtNickname()
            if (content.isNotEmpty()) {
                binding?.input?.setText("$content ")
                binding?.input.moveGB2End()
            }
            show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        super<BaseCustomView>.show()
        // Opens the keyboard 200 ms after the panel is shown rather than in the same call.
        postDelayed({
            binding?.input.openInput()
        }, 200)
    }

}
