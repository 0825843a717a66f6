/*
 * Plays room-join effects one at a time from a queue of LiveChat messages. addJoinMessage posts to
 * the UI thread, drops users that fail isPlayAnim, and plays the chat at once when nothing is busy
 * or appends it to liveChatCar. playAnim records the chat in mLiveChat and picks enterView when
 * the user has an enter value; otherwise playCarAnim uses the media player for car2, the SVGA
 * preview for car, or skips. The finish callbacks wired in initListener call next, which hides the
 * banner, clears mLiveChat and polls the queue. initListener reaches the views only through the
 * binding from initView, so with binding null no callback is attached.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.databinding.RoomEnterBinding

import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.isPlayAnim
import com.umanch.andzdq.R
import com.selvavo.app.agora.MediaPlayerEx
import com.selvavo.app.helper.SimpleSVGACallback
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.widget.RoomEnterView
import com.selvavo.app.ui.widget.SVGACachePreviewView
import java.util.LinkedList

class CarJoinAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: RoomEnterBinding? = null
    /**
     * A non-null value marks an effect in progress, and updateCarItemView treats that as busy.
     */
    private var mLiveChat: LiveChat? = null
    /**
     * FIFO queue: offer appends at the tail, and poll takes the head or returns null when empty.
     */
    private val liveChatCar = LinkedList<LiveChat?>()

    private fun next() {
        binding?.carJoinView?.hide()
        mLiveChat = null
        // With an empty queue, poll returns null and the view stays idle until the next
        // addJoinMessage.
        liveChatCar.poll()?.let { playAnim(it) }
    }

    private fun playAnim(value: LiveChat?) {
        mLiveChat = value
        LogUtils.d("join room data:${value}")
        // The enter effect comes first. enterView's onMediaPlayNextCallback then calls playCarAnim
        // with the same mLiveChat, so a user with both enter and a car gets both in turn.
        if (value?.user?.enter?.isNotEmpty() == true) playEnterAnim(value)
        else playCarAnim(value)
    }

    private fun playCarAnim(value: LiveChat?) {
        LogUtils.d("join room data playCarAnim:${value}")
        if (value == null) return
        // car2 takes precedence over car. On this path, the banner is filled by
        // onMediaPlayStartCallback once playback starts.
        if (value?.user?.car2?.isNotEmpty() == true) binding?.player?.setData(value.user?.car2)
        else if (value?.user?.car?.isNotEmpty() == true) {
            // With voiceStatus on, carSound is played too at audioVolume 20f; otherwise only the
            // car animation is passed.
            if (TalkRoomCompat.voiceStatus) {
                binding?.svgaPreview?.play(
                    value.user?.car,
                    value.user?.carSound,
                    audioVolume = 20f,
                    audioReview = true
                ) { loaded ->
                    post {
                        // The banner is filled whether or not loading worked. On a failed load,
                        // next hides it at once and moves on; on success, the SVGA onFinished
                        // callback calls next later.
                        binding?.carJoinView?.setData(value)
                        if (!loaded) next()
                    }
                }
            } else {
                binding?.svgaPreview?.play(
                    value.user?.car
                ) { loaded ->
                    post {
                        binding?.carJoinView?.setData(value)
                        if (!loaded) next()
                    }
                }
            }
        } else next()
    }

    private fun playEnterAnim(value: LiveChat) {
        binding?.enterView?.play(value)
    }

    override fun initView(attrs: AttributeSet?) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_car_join_anim, this, false)
        addView(view)
        // Same missing-view tracking as the banner's initView: id names the first child not found.
        var id = R.id.carJoinAnimUserView
        val carJoinView = ViewBindings.findChildViewById<CarJoinAnimUserView>(view, R.id.carJoinAnimUserView)
        if (carJoinView != null) {
            id = R.id.ivCarAnim
            val svgaPreview = ViewBindings.findChildViewById<SVGACachePreviewView>(view, R.id.ivCarAnim)
            if (svgaPreview != null) {
                id = R.id.mediaPlayerEx
                val player = ViewBindings.findChildViewById<MediaPlayerEx>(view, R.id.mediaPlayerEx)
                if (player != null) {
                    id = R.id.roomEnterView
                    val enterView = ViewBindings.findChildViewById<RoomEnterView>(view, R.id.roomEnterView)
                    if (enterView != null) {
                        binding = RoomEnterBinding(view as ConstraintLayout, carJoinView, svgaPreview, player, enterView)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.svgaPreview?.setCallback(object : SimpleSVGACallback() {
            // A finished SVGA car animation advances the queue.
            override fun onFinished() {
                next()
            }
        })
        // The end of media playback advances the queue in the same way.
        binding?.player?.onMediaPlayerCallback = {
            next()
        }
        binding?.enterView?.onMediaPlayNextCallback = {
            playCarAnim(mLiveChat)
        }
        binding?.player?.onMediaPlayStartCallback = {
            binding?.carJoinView?.setData(mLiveChat)
        }
    }

    fun addJoinMessage(liveChat: LiveChat?) {
        post {
            LogUtils.d("call join anim:${liveChat?.user}")
            // Users failing isPlayAnim are dropped here and never queued.
            if (!liveChat?.user.isPlayAnim()) return@post
            updateCarItemView(liveChat)
        }
    }

    private fun updateCarItemView(liveChat: LiveChat?) {
        // The two branches differ when binding is null. Here, != true treats a null isShowing as
        // idle and plays directly. Below, == false is not met by null, so the queue is not polled.
        if (liveChatCar.isEmpty()) {
            if (mLiveChat == null
                && (binding?.carJoinView?.isShowing() != true)
                && (binding?.enterView?.isShowing() != true)
            ) {
                playAnim(liveChat)
            } else {
                liveChatCar.offer(liveChat)
            }
        } else {
            try {
                liveChatCar.offer(liveChat)
                if (mLiveChat == null
                    && binding?.carJoinView?.isShowing() == false
                    && (binding?.enterView?.isShowing() == false)
                ) {
                    // The new chat joins the tail before the poll, so older entries play first.
                    // For example, with queue [A], B arriving while idle starts A and leaves [B].
                    liveChatCar.poll()?.let { playAnim(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // Stops the media player and hides enterView; liveChatCar is not touched here.
        binding?.player?.stop()
        binding?.enterView?.hide()
        mLiveChat = null
    }
}
