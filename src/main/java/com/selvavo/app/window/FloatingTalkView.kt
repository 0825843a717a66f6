/*
 * Shows a floating talk-room bubble with an animated effect, a close icon and the room's avatar,
 * and ties its behaviour to the current room held in TalkRoomCompat. initView builds the binding
 * and fills the avatar, and initListener wires taps either to reopen the room screen or to leave
 * the room. Attaching and detaching register an Agora event handler and run the animation only
 * while the view is on screen. A server ban on the current channel, or bus events about the room
 * ending or seat changes, lead back into TalkRoomCompat, which either leaves the room or updates
 * the mic.
 */
package com.selvavo.app.window

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.SvgaEffectBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.compat.AppCompat
import com.common.base.common.utils.ToastUtils
import com.fennonia.agora.IRtcEventHandler
import com.fennonia.net.response.isFamilyRoom
import com.umanch.andzdq.R
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.room.TalkRoomActivity

class FloatingTalkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    private var binding: SvgaEffectBinding? = null

    /**
     * Inflates without attaching, then adds the root by hand. missingId always holds the ID
     * currently being looked up, so if iv_close is absent the exception names iv_close. The root
     * must be a ConstraintLayout or the cast fails.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_floating, this, false)
        addView(view)
        var missingId = R.id.iv_anim
        val svgaImage = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.iv_anim)
        if (svgaImage != null) {
            missingId = R.id.iv_close
            val leftIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (leftIcon != null) {
                missingId = R.id.iv_face
                val rightIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_face)
                if (rightIcon != null) {
                    // updateUi runs only after all three views are found, so rightIcon exists when
                    // the avatar loads.
                    binding = SvgaEffectBinding(view as ConstraintLayout, svgaImage, leftIcon, rightIcon)
                    updateUi()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Tapping the bubble reopens TalkRoomActivity for the room stored in
        // TalkRoomCompat.liveBean.
        binding?.rootLayout.setOnTapListener {
            AppCompat.startActivity(context, TalkRoomActivity.newIntent(context, TalkRoomCompat.liveBean, 2).apply {
                // 此标记用于非 Activity Context 中启动 Activity
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } )
        }
        binding?.leftIcon.setOnTapListener {
            TalkRoomCompat.leveQuitRoom("悬浮窗-点击关闭按钮")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding here and unbinding in onDetachedFromWindow keeps the handler registered only
        // while the bubble is shown, so bans are not handled after it is removed.
        AgoraHelper.getInstance()?.bindHandlerEvent(rtcEventHandler)
        binding?.svgaImage?.startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AgoraHelper.getInstance()?.unBindHandlerEvent(rtcEventHandler)
        binding?.svgaImage?.stopAnimation()
    }

    private val rtcEventHandler: IRtcEventHandler = object : IRtcEventHandler() {
        override fun onBannedByServer(
            channel: String?,
            isJoinChannel: Boolean,
            code: Int,
            reason: String?
        ) {
            super.onBannedByServer(channel, isJoinChannel, code, reason)
            // Only a ban on the current room's channel triggers leaving; bans on other channels
            // are ignored.
            if (TextUtils.equals(channel, TalkRoomCompat.liveBean?.channel)) {
                bannedByServer()
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_kv_room" -> {
                val room = TalkRoomCompat.kvRoomLiveData.value
                // A room whose end_time is above zero counts as finished, so the floating window
                // leaves it. A zero end_time or a missing room value changes nothing.
                if (room != null && room.end_time > 0) {
                    TalkRoomCompat.leveQuitRoom("悬浮窗-房间监听关闭")
                }
            }
            "talk_kv_seat" -> {
                TalkRoomCompat.updateMic(context)
            }
        }
    }

    private fun bannedByServer() {
        // post runs the toast and the leave call on the view's UI thread, because the ban arrives
        // through the RTC handler callback.
        post {
            ToastUtils.show(context, R.string.live_removed_room_hint)
            TalkRoomCompat.leveQuitRoom("悬浮窗-被提出房间")
        }
    }

    fun updateUi() {
        // Family rooms show the family avatar and other rooms the owner's avatar. With no
        // liveBean, the icon keeps whatever it already showed.
        TalkRoomCompat.liveBean?.let {
            LogUtils.d("floating load avatar url:" + it.user?.avatar)
            if (it.isFamilyRoom()) {
                binding?.rightIcon?.loadAvatar(it.family?.avatar)
            } else {
                binding?.rightIcon?.loadAvatar(it.user?.avatar)
            }
        }
    }
}
