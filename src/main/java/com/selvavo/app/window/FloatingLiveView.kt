/*
 * Shows the live room a user has left running as a small floating view: it inflates its layout,
 * binds the required children and renders the host's remote video into a new TextureView. While
 * attached, it listens to RTC callbacks to show or hide a cover image and to leave on a server
 * ban. App events tell it to leave when the current round ends. Room data and the video-shown flag
 * live in LiveMessageCompat, so this view reads and writes state shared with the rest of the live
 * code. A tap opens the room, and the close icon leaves it.
 */
package com.selvavo.app.window

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FloatingLiveBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.common.base.common.utils.ToastUtils
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IRtcEventHandler
import com.fennonia.net.response.roomBackpack
import com.fennonia.net.response.toLiveChat
import com.umanch.andzdq.R
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.isChannelMessage
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity

class FloatingLiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseEventView(context, attrs) {

    /**
     * Stays null until initView has found every required child; all later uses go through safe
     * calls.
     */
    private var binding: FloatingLiveBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_floating_live, this, false)
        addView(view)
        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (ivClose != null) {
            missingId = R.id.iv_video_bg
            val ivVideoBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_bg)
            if (ivVideoBg != null) {
                missingId = R.id.iv_video_cover
                val ivVideoCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_cover)
                if (ivVideoCover != null) {
                    missingId = R.id.videoTexture
                    val videoTexture = ViewBindings.findChildViewById<FrameLayout>(view, R.id.videoTexture)
                    if (videoTexture != null) {
                        // The cast expects the inflated layout's root to be a ConstraintLayout.
                        binding = FloatingLiveBinding(
                            view as ConstraintLayout,
                            ivClose,
                            ivVideoBg,
                            ivVideoCover,
                            videoTexture
                        )
                        // The UI is drawn only after binding is assigned, because updateUi writes
                        // through binding.
                        updateUi()
                        return
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // If binding is still null, the close icon gets no listener.
        binding?.ivClose?.setOnClickListener {
            leaveRoomClick(it)
        }
        binding?.root.setOnTapListener {
            openLiveRoom(this)
        }
    }

    private fun bannedByServer() {
        // RTC callbacks may arrive off the main thread, so the toast and the leave call are posted
        // to the view's UI queue.
        post {
            showBannedToast(this)
        }
    }

    private fun updateUi() {
        val liveBean = LiveMessageCompat.liveBean
        // With no room data there is nothing to render, so the room is left and the view stays
        // blank.
        if (liveBean == null) {
            LiveMessageCompat.leaveQuitRoom()
            return
        }
        LogUtils.d("show floating view data:$liveBean |${LiveMessageCompat.isRemoteVideoShow}")
        // Old children are cleared first, so calling this again does not stack TextureViews; each
        // call binds a fresh one.
        binding?.videoTexture?.removeAllViews()
        val textureView = TextureView(context)
        binding?.videoTexture?.addView(textureView)
        // The remote stream is keyed by the host's user id, passed as it is even when null.
        AgoraCompat.setupRemoteVideo(textureView, liveBean.user?.id)
        binding?.ivVideoBg?.loadImage(liveBean.roomBackpack)
        binding?.ivVideoCover?.loadImage(liveBean.roomBackpack)
        // The cover reuses the shared flag, so a newly built view starts with the last known video
        // state.
        binding?.ivVideoCover?.visibility = if (LiveMessageCompat.isRemoteVideoShow) View.GONE else View.VISIBLE
    }

    private val rtcEventHandler = object : IRtcEventHandler() {
        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            val liveBean = LiveMessageCompat.liveBean
            // Callbacks for any uid other than the host are ignored, as are all callbacks when no
            // room is set.
            if (liveBean != null && liveBean.user?.id == uid) {
                when (state) {
                    // Host video stopped for one of these reasons: show the cover
                    0 -> {
                        // For state 0, only reasons 5, 7 and 8 show the cover; other reasons leave
                        // it as it is.
                        if (reason == 5 || reason == 7 || reason == 8) {
                            this@FloatingLiveView.post {
                                binding?.ivVideoCover?.visibility = View.VISIBLE
                                LiveMessageCompat.isRemoteVideoShow = false
                            }
                        }
                    }

                    // Host video is starting: hide the cover
                    1 -> {
                        this@FloatingLiveView.post {
                            binding?.ivVideoCover?.visibility = View.GONE
                            LiveMessageCompat.isRemoteVideoShow = true
                        }
                    }

                    // State 4 shows the cover whatever the reason.
                    4 -> {
                        this@FloatingLiveView.post {
                            binding?.ivVideoCover?.visibility = View.VISIBLE
                            LiveMessageCompat.isRemoteVideoShow = false
                        }
                    }
                }
            }
        }

        override fun onBannedByServer(
            channel: String?,
            isJoinChannel: Boolean,
            code: Int,
            reason: String?
        ) {
            super.onBannedByServer(channel, isJoinChannel, code, reason)
            // TextUtils.equals handles null, so two null channels count as equal; a ban on any
            // other channel is ignored.
            if (TextUtils.equals(channel, LiveMessageCompat.liveBean?.channel)) {
                bannedByServer()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The handler is registered only while attached and removed on detach, so a removed window
        // stops reacting to RTC events.
        AgoraHelper.getInstance()?.bindHandlerEvent(rtcEventHandler)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AgoraHelper.getInstance()?.unBindHandlerEvent(rtcEventHandler)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Other event types are ignored, and so is a message that toLiveChat cannot turn into a
        // model.
        if (event.type == "live_message") {
            LogUtils.d("live floating im message:${event.value}")
            val model = event.value.toLiveChat() ?: return
            if (model.isChannelMessage) {
                when (model.type) {
                    6 -> {
                        LogUtils.d(
                            "live floating im type: ${
                                LiveMessageCompat.liveBean?.round_id
                            } |${model.roundId}"
                        )
                        // The room is left only when the message's round matches the current one;
                        // with round_id 12, roundId 12 leaves and roundId 11 does nothing.
                        if (LiveMessageCompat.liveBean?.round_id == model.roundId) {
                            LiveMessageCompat.leaveQuitRoom()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private fun openLiveRoom(view: FloatingLiveView) {
            // Opens the room list with the current room data and true.
            LiveRoomNewListActivity.start(view.context, LiveMessageCompat.liveBean, true)
        }

        private fun leaveRoomClick(view: View) {
            LiveMessageCompat.leaveQuitRoom()
        }

        private fun showBannedToast(view: FloatingLiveView) {
            ToastUtils.show(view.context, R.string.live_removed_room_hint)
            // Leaves with a reason label, unlike the close button's plain call.
            LiveMessageCompat.leaveQuitRoom("悬浮窗-被提出房间")
        }
    }
}
