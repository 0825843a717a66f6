/*
 * Shows an incoming chat message over a call and hides it on its own. setData parses the JSON into
 * ImData and fills the avatar, name and text. For the first message it shows the view with its
 * enter animation and starts the timer task; a message that arrives while the view is visible only
 * resets that timer. The timer's listener posts hide once its count reaches 2. Every hide, whether
 * from the timer or the reply tap, also stops the task, and the reply tap opens the conversation
 * with the stored sender's userId.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.WaitTimerTaskImpl
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.ImData
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat

/**
 * A new IM message ("im_receive", ImData JSON) shown over the call for a few seconds; the reply
 * icon opens the chat with the sender.
 */
class IncomingImView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var avatar: CircleImageView? = null
    private var icon: View? = null
    private var nickname: NicknameView? = null
    private var hintText: TextView? = null
    /**
     * The last parsed message, read by the reply tap; until the first setData it is null and a tap
     * does nothing.
     */
    private var imData: ImData? = null
    private var timeTask: WaitTimerTaskImpl? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_im_message, this, false)
        addView(view)
        avatar = view.findViewById(R.id.iv_face)
        icon = view.findViewById(R.id.iv_reply)
        nickname = view.findViewById(R.id.nicknameView)
        hintText = view.findViewById(R.id.tv_hint)
        timeTask = WaitTimerTaskImpl()
        hide()
    }

    override fun initListener() {
        icon.setOnTapListener {
            imData?.run {
                ImCompat.startConversationActivity(context, userId)
                hide()
            }
        }
    }

    fun setData(message: String?) {
        // When Gson yields null, the method returns and the previous message and view state stay
        // as they were.
        val data: ImData = GsonUtils.gson.fromJson(message, ImData::class.java) ?: return
        imData = data
        avatar?.setData(data.avatar)
        nickname?.setNickname(data.name)
        // A positive contentResId wins over content; 0 or less falls back to the raw text.
        if (data.contentResId > 0) hintText?.setText(data.contentResId) else hintText?.text = data.content
        // Already visible: there is no second animation and no second timer start.
        if (isShowing()) {
            timeTask?.resetTime()
            return
        }
        show()
        startAnim(R.anim.incoming_call_show_anim)
        timeTask?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                if (time >= 2) post { hide() }
            }
        })
    }

    override fun hide() {
        super.hide()
        timeTask?.stop()
    }

    override fun destroy() {
        super.destroy()
        timeTask?.stop()
        timeTask = null
    }
}
