/*
 * A talk-room chat input overlay with an optional @mention, set by passing a user as JSON to
 * setData. Sending builds a LiveChat, turns it into JSON with Gson, posts it on EventBus as a
 * "live_message" XEvent and passes the same string to ImLiveRoomCompat.sendChatroomMessage.
 * initView inflates the layout, builds the binding by hand and starts the view hidden, and
 * initListener wires the send icon, the IME send action and the mention watcher. The mentioned
 * user in liveUser is the shared state: setData sets it, sending and the watcher read it, and the
 * watcher and hide clear it.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import app.databinding.SearchBarBinding2 as ViewTalkInputBinding
import org.greenrobot.eventbus.EventBus
import com.common.base.common.utils.GsonUtils
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.toAtNickname
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.common.base.event.XEvent

class TalkInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Null until initView has built it; every use goes through ?., so anything that runs before
     * initView silently does nothing.
     */
    private var binding: ViewTalkInputBinding? = null
    override fun initListener() {
        // Consumes clicks on the background so they do not reach views below
        setOnClickListener { }
        binding?.ivInputSend.setOnTapListener { sendLiveMessage() }
        binding?.etInputContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Drops the mention when its nickname has been edited away
            override fun afterTextChanged(s: Editable?) {
                liveUser?.let {
                    val content = s.toString().trim()
                    // Any remaining '@' with the full nickname gone clears the whole field; text
                    // with no '@' at all keeps liveUser.
                    if (!content.contains(it.toAtNickname()) && content.contains("@")) {
                        // setText re-enters this watcher while liveUser is still set, but the
                        // empty text has no '@', so the nested call changes nothing.
                        binding?.etInputContent?.setText(null)
                        liveUser = null
                    }
                }
            }
        })
        binding?.etInputContent?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendLiveMessage()
            }
            // Returning false does not consume the action, so the editor's default handling still
            // runs after a send.
            false
        }
    }

    private fun sendLiveMessage() {
        binding?.let {
            val content = it.etInputContent.getContent()
            if (content.isNullOrEmpty() == false) {
                // The mention text is removed and the rest trimmed, so a message that was only the
                // mention goes out with empty text plus the target user.
                val content = binding?.etInputContent.getContent()?.replace(liveUser.toAtNickname(), "")
                    ?.trim()
                val live = LiveChat(
                    type = 1,
                    channel = TalkRoomCompat.liveBean?.channel,
                    text = content,
                )
                live.user = TalkRoomCompat.createLiveUser()
                liveUser?.let { live.targetUser = arrayListOf(it) }
                val json = GsonUtils.gson.toJson(live)
                // The same JSON reaches local EventBus subscribers and the chatroom; hide then
                // clears the text and liveUser.
                EventBus.getDefault().post(XEvent("live_message", json))
                ImLiveRoomCompat.sendChatroomMessage(json)
                hide()
            }
        }
    }

    /**
     * The user being mentioned, parsed from JSON in setData.
     */
    private var liveUser: LiveUser? = null
    /**
     * A null atUser only shows the input and leaves liveUser as it was.
     */
    fun setData(atUser: String?) {
        atUser?.let {
            liveUser = GsonUtils.gson.fromJson(atUser, LiveUser::class.java)
            binding?.run {
                // liveUser is assigned before this setText, so the watcher finds the nickname in
                // the text and keeps the mention.
                etInputContent.setText("${liveUser.toAtNickname()} ")
            }
            binding?.etInputContent?.moveGB2End()
        }
        show()
    }

    override fun show() {
        binding?.etInputContent?.openInput()
        super.show()
        // openInput runs once before super.show() and again 200 ms later, posted on this view.
        postDelayed({
            binding?.etInputContent?.openInput()
        }, 200)
    }

    override fun hide() {
        binding?.etInputContent?.closeInput()
        // Clearing runs the watcher with liveUser still set; empty text has no '@', so only the
        // next line resets it.
        binding?.etInputContent?.setText(null)
        liveUser = null
        super.hide()
    }

    override fun initView(attrs: AttributeSet?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_talk_input, this, false)
        addView(inflate)
        // id always holds the last view looked up, so the exception names the one that was not
        // found.
        var id = R.id.et_input_content
        val etInputContent = ViewBindings.findChildViewById<AppCompatEditText>(inflate, id)
        if (etInputContent != null) {
            id = R.id.iv_input_send
            val ivInputSend = ViewBindings.findChildViewById<ImageView>(inflate, id)
            if (ivInputSend != null) {
                binding = ViewTalkInputBinding(inflate as RelativeLayout, etInputContent, ivInputSend)
                // The input starts hidden, with empty text and no mention.
                hide()
                return
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
