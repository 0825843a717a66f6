/*
 * Shows one seat's video enlarged in a floating panel that the user can drag, and fills it from
 * events. Update events make it read the current big seat from TalkRoomCompat. It then either
 * fills in the nickname, income, mic icon and role badge and attaches a TextureView for local or
 * remote rendering, or hides. Closing sets TalkRoomCompat.bigSeat back to -1 and posts a close
 * event on EventBus. The last rendered seat is cached so that repeated updates for an equal seat
 * don't rebuild the video surface. Hiding clears that cache and moves the panel back to where the
 * first drag started.
 */
package com.selvavo.app.ui.talk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.response.KVSeat
import com.umanch.andzdq.R
import com.selvavo.app.helper.height
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toDoubleString
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.helper.width
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.room.widget.SeatEmojiView
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.ViewTalkVideoBigBinding
import org.greenrobot.eventbus.EventBus

class TalkVideoBigView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseEventView(context, attrs) {

    private var binding: ViewTalkVideoBigBinding? = null

    private var downTime = 0L
    //上一个视频
    private var kvSeat: KVSeat? = null

    /**
     * Position of the panel before its first drag; 0f means no drag has been recorded yet, and
     * hide() then skips restoring the position.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Offset between the finger and the panel's corner at press, which keeps the grab point under
     * the finger while moving. For example, x=100 and rawX=130 give diffX=30, so when the finger
     * reaches rawX=200 the panel moves to x=170.
     */
    private var diffX = 0f
    private var diffY = 0f
    private var tempX = 0f
    private var tempY = 0f

    /**
     * Unlike the no-seat path in updateUi, this path also posts the close event and clears the
     * render surfaces.
     */
    private fun hideVideo() {
        TalkRoomCompat.bigSeat = -1
        binding?.videoTexture?.removeAllViews()
        EventBus.getDefault().post(XEvent("talk_room_big_video_close"))
        hide()
    }

    /**
     * 更新UI
     */
    private fun updateUi() {
        LogUtils.d("update video big ui")
        // There are three outcomes: with no seat the index is reset and the panel is hidden
        // silently; with no user, or with video off or offline, the panel goes through hideVideo;
        // otherwise it shows.
        val kvSeat = TalkRoomCompat.getBigSeatInfo()
        if (kvSeat != null) {
            val user = kvSeat.user
            if (user != null) {
                LogUtils.d("update video big ui data:$kvSeat")
                binding?.seatVideoEmojiView?.kvSeat = kvSeat
                binding?.seatVideoEmojiView?.isBigVideo = true
                binding?.seatVideoEmojiView?.show()
                //闭麦时显示闭麦图标
                binding?.ivMicOff?.visibility = if (kvSeat.mic) View.GONE else View.VISIBLE
                // The income is passed through both format helpers before it is displayed.
                binding?.moneyView?.text = (kvSeat.user?.income2.toFormatString()).toDoubleString()
                binding?.tvNickname?.text = kvSeat.user?.nickname
                // The master badge takes priority over the admin badge; all other users get no end
                // drawable.
                if (kvSeat.master) {
                    binding?.tvNickname?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_talk_seat_home, 0)
                } else if (kvSeat.user?.admin == true) {
                    binding?.tvNickname?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_barrage_manage, 0)
                } else {
                    binding?.tvNickname?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                if (kvSeat.video && !kvSeat.offline) {
                    updateVideoRenderView(kvSeat)
                    binding?.ivVideoBg?.load(kvSeat.user?.avatar)
                    binding?.ivVideoBg?.visibility = View.VISIBLE
                    show()
                } else {
                    hideVideo()
                }
            } else {
                hideVideo()
            }
        } else {
            TalkRoomCompat.bigSeat = -1
            hide()
        }

    }

    /**
     * 更新视频界面
     */
    private fun updateVideoRender(kvSeat: KVSeat) {
        // Clearing first keeps exactly one TextureView in the container, because each call adds a
        // new one.
        binding?.videoTexture?.removeAllViews()
        // The current user's own seat gets the local camera preview, and any other seat gets the
        // remote stream bound to that user's id.
        if (kvSeat.user?.id.isOneself()) {
            //自己
            val textureView = TextureView(context)
            binding?.videoTexture?.addView(textureView)
            AgoraCompat.setupLocalVideo(textureView)
        } else {
            //他人
            val textureView = TextureView(context)
            binding?.videoTexture?.addView(textureView)
            AgoraCompat.setupRemoteVideo(textureView, kvSeat.user?.id)
        }
        binding?.videoTexture?.visibility = View.VISIBLE
    }

    /**
     * 更新视频直播界面
     */
    private fun updateVideoRenderView(kvSeat: KVSeat) {
        LogUtils.d("talk kvSeat big updateVideoRenderView start userId:" + kvSeat.user?.id + " | " + this.kvSeat?.user?.id)
        // Returns early when the seat equals the cached one, so UI refreshes don't recreate the
        // video surface; hide() nulls the cache, so the next show always renders again.
        if (this.kvSeat != null && this.kvSeat == kvSeat) {
            return
        }
        this.kvSeat = kvSeat
        LogUtils.d("talk kvSeat big updateVideoRenderView end userId :" + kvSeat.user?.id)
        updateVideoRender(kvSeat)
    }

    override fun hide() {
        kvSeat = null
        binding?.ivVideoBg?.visibility = View.GONE
        binding?.seatVideoEmojiView?.hide()
        super.hide()
        // The position is restored only after a drag has recorded startX.
        if (startX == 0f) {
            return
        }
        x = startX
        y = startY
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        //点击关闭
        binding?.ivCloseVideo?.setOnTapListener {
            hideVideo()
        }
        //拖动
        setOnTouchListener { _: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    if (startX == 0f) {
                        startX = x
                        startY = y
                    }
                    // The raw coordinates are screen-based, so the offset stays correct as the
                    // panel itself moves.
                    diffX = event.rawX - x
                    diffY = event.rawY - y
                    tempX = event.rawX
                    tempY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    x = event.rawX - diffX
                    y = event.rawY - diffY
                }

                MotionEvent.ACTION_UP -> {
                    // On release, the panel is clamped inside the screen width, and vertically
                    // between 50dp from the top and 50dp from the bottom. For example, with a
                    // screen width of 1080 and a panel width of 300, x is capped at 780.
                    if (x > width(context) - width) {
                        x = (width(context) - width).toFloat()
                    } else if (x < 0) {
                        x = 0f
                    }
                    if (y > context.height() - height - context.dp2px(50f)) {
                        y = (context.height() - height - context.dp2px(50f)).toFloat()
                    } else if (y < context.dp2px(50f)) {
                        y = context.dp2px(50f).toFloat()
                    }
                }
            }
            // Consuming every event makes sure this listener receives the whole gesture, including
            // the MOVE and UP events.
            true
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_video_big, this, false)
        addView(view)
        //找不到子控件时返回其ID
        val missingId = run {
            val ivCloseVideo = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close_video)
                ?: return@run R.id.iv_close_video
            val ivMicOff = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_mic_off)
                ?: return@run R.id.iv_mic_off
            val ivVideoBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_bg)
                ?: return@run R.id.iv_video_bg
            val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                ?: return@run R.id.moneyView
            val seatVideoEmojiView = ViewBindings.findChildViewById<SeatEmojiView>(view, R.id.seatVideoEmojiView)
                ?: return@run R.id.seatVideoEmojiView
            val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                ?: return@run R.id.tv_nickname
            val videoTexture = ViewBindings.findChildViewById<FrameLayout>(view, R.id.videoTexture)
                ?: return@run R.id.videoTexture
            // The binding exists only when every required child was found; the panel then starts
            // hidden until an update event arrives.
            binding = ViewTalkVideoBigBinding(
                view as ConstraintLayout, ivCloseVideo, ivMicOff, ivVideoBg, moneyView,
                seatVideoEmojiView, tvNickname, videoTexture
            )
            hide()
            return
        }
        // The run block yields an id only when a child is missing, so reaching this line means the
        // layout lacks that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_room_big_video_update", "talk_room_big_video" -> {
                updateUi()
            }

            "talk_room_big_video_close" -> {
                // A close event refreshes the panel only while a seat is cached and its seat
                // number still matches the big-seat index.
                if (kvSeat != null && TalkRoomCompat.bigSeat == kvSeat?.seat) {
                    updateUi()
                }
            }
        }
    }
}
