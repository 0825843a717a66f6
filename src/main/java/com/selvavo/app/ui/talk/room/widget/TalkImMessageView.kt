/*
 * Shows a pop-up banner for an incoming IM message that hides itself after a timer. setData parses
 * a JSON string into ImData and fills in the avatar, nickname and text. It then either shows the
 * banner with an animation or, if the banner is already visible, restarts the timer. show starts
 * the timer, which hides the view once the listener's time count reaches 2. Tapping the icon opens
 * the sender's conversation and hides the banner. initView binds the child views, creates the
 * timer and starts hidden. After destroy, show no longer schedules any auto-hide.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.AvatarNicknameBinding2
import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.WaitTimerTaskImpl
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.ImData
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.talk.compat.TalkRoomCompat

class TalkImMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: AvatarNicknameBinding2? = null

    private var imData: ImData? = null

    private var timeTask: WaitTimerTaskImpl? = null
    fun setData(message: String?) {
        // If parsing yields null, the displayed content and visibility stay as they were. imData
        // is still overwritten with null, so a later tap on the icon does nothing.
        val dataBean: ImData? = GsonUtils.gson.fromJson(message, ImData::class.java)
        this.imData = dataBean
        dataBean?.let {
            binding?.avatar?.setData(it.avatar)
            binding?.nickname?.setNickname(it.name)
            // A positive string resource id takes precedence over the raw content text.
            if (it.contentResId > 0) {
                binding?.nameText?.setText(it.contentResId)
            } else {
                binding?.nameText?.text = it.content
            }

            // A banner that is already visible is not re-animated. Resetting the timer extends its
            // display time for the new message.
            if (!isShowing()) {
                show()
            } else {
                timeTask?.resetTime()
            }
        }
    }
    
    override fun show() {
        super.show()
        startAnim(R.anim.incoming_call_show_anim)
    
        timeTask?.start(object: WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                // Posting queues hide on the view's UI message queue instead of calling it
                // directly from the timer callback.
                if (time >=2) {
                    post { hide() }
                }
            }
        })
    }
    
    override fun initListener() {
        binding?.icon.setOnTapListener {
            // Only acts when the last parsed message is non-null, using its userId.
            imData?.run {
                ImCompat.startConversationActivity(context, userId)
                TalkRoomCompat.showTalkFloat()

                hide()
            }
        }
    }
    
    override fun hide() {
        // The visibility check must come before super.hide, so the exit animation plays only when
        // the banner was actually showing.
        if (isShowing()) {
            startAnim(R.anim.incoming_call_hide_anim)
        }
        super.hide()
        // Stopping here covers both the auto-hide path and the tap path, so a hidden banner has no
        // running timer.
        timeTask?.stop()
    
    }
    
    override fun destroy() {
        super.destroy()
        // Nulling the timer makes later show, hide and setData calls skip all timer work.
        timeTask?.stop()
        timeTask = null
    }
    
    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_talk_im_message, this, false)
        addView(rootView)
        // Bind the child views by hand; a missing one is reported by its resource name
        var missingId = R.id.iv_face
        val avatar = ViewBindings.findChildViewById<CircleImageView>(rootView, R.id.iv_face)
        if (avatar != null) {
            missingId = R.id.iv_reply
            val icon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_reply)
            if (icon != null) {
                missingId = R.id.nicknameView
                val nickname = ViewBindings.findChildViewById<NicknameView>(rootView, R.id.nicknameView)
                if (nickname != null) {
                    missingId = R.id.tv_hint
                    val nameText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_hint)
                    if (nameText != null) {
                        binding = AvatarNicknameBinding2(rootView as RelativeLayout, avatar, icon, nickname, nameText)
                        // The timer exists only after every child view is found. hide then puts
                        // the banner into its initial hidden state.
                        timeTask = WaitTimerTaskImpl()
                        hide()
                        return
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
