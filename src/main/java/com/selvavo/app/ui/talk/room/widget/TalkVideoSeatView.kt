/*
 * Shows one seat of a talk room grid as live video, a voice-seat fallback, or an empty or locked
 * placeholder, driven by the KVSeat passed to setData. initView inflates the layout and builds a
 * SeatGridBinding. setData decides visibility and, for video seats, calls updateVideoRenderView,
 * which attaches a local or remote TextureView through AgoraCompat. The shared
 * TalkRoomCompat.bigSeat marks the enlarged seat. A long press sets it and posts
 * "talk_room_big_video", and each seat's event handler then re-attaches video to any other seat
 * whose container was emptied.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.SeatGridBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.response.KVSeat
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toDoubleString
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.widget.MoneyView
import org.greenrobot.eventbus.EventBus

class TalkVideoSeatView: BaseEventView {


    /**
     * Null until initView finds every child view, and all later access uses safe calls, so before
     * that each UI step does nothing.
     */
    private var binding: SeatGridBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Each lookup first records its id in missingId, so when one lookup fails and leaves run
     * early, missingId still holds that id for the exception message.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_video_seat, this, false)
        addView(view)
        // The id looked up last names the child view that is missing
        var missingId = R.id.iv_video_bg
        run {
            val ivVideoBg = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_video_state
            val ivVideoState = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.moneyView
            val money = ViewBindings.findChildViewById<MoneyView>(view, missingId) ?: return@run
            missingId = R.id.seatMicVideoVolumeView
            val micVolume = ViewBindings.findChildViewById<SeatMicVolumeView>(view, missingId) ?: return@run
            missingId = R.id.seatVideoEmojiView
            val emoji = ViewBindings.findChildViewById<SeatEmojiView>(view, missingId) ?: return@run
            missingId = R.id.talkVoiceSeatView
            val voiceSeat = ViewBindings.findChildViewById<TalkVoiceSeatView>(view, missingId) ?: return@run
            missingId = R.id.tv_nickname
            val nameText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.view_video_texture
            val container = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            binding = SeatGridBinding(
                view as ConstraintLayout,
                ivVideoBg,
                ivVideoState,
                money,
                micVolume,
                emoji,
                voiceSeat,
                nameText,
                container
            )
            // This returns from initView itself, not just from run, so the throw below runs only
            // when a child view is missing.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Handles both opening and closing of the enlarged video. A seat that is not the enlarged one
     * gets a new render only if its container is empty, for example after it stopped being the big
     * seat.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_room_big_video",
            "talk_room_big_video_close" -> {
                val data: KVSeat = kvSeat ?: return
                if (TalkRoomCompat.bigSeat != data.seat) {
                    // If binding is null, the comparison is null == 0, which is false, so nothing
                    // is rendered.
                    if (binding?.container?.childCount == 0) {
                        updateVideoRender(data)
                    }
                }
            }
        }
    }

    override fun initListener() {
        // Taps on the inner voice seat go to the same callback as taps on this view.
        binding?.voiceSeat?.onTapVoiceSeatCallback = { onTapVideoSeatCallback?.invoke(it) }
        // Only an occupied seat that is not already enlarged can become the big seat. bigSeat is
        // set before updateVideoRenderView, so that call takes the branch that clears this cell.
        // Returning true consumes the long press.
        setOnLongClickListener {
            val seat = kvSeat
            if (seat?.user != null) {
                if (TalkRoomCompat.bigSeat != seat.seat) {
                    TalkRoomCompat.bigSeat = seat.seat
                    updateVideoRenderView(seat)
                    EventBus.getDefault().post(XEvent("talk_room_big_video"))
                }
            }
            true
        }
    }

    /**
     * Seat number 2 gets 2dp of padding on the left and right, and every other seat gets none.
     */
    private fun initUi(seat: Int) {
        if (seat == 2) {
            setPadding(context.dp2px(2f), 0, context.dp2px(2f), 0)
        } else {
            setPadding(0, 0, 0, 0)
        }

    }

    /**
     * The enlarged seat gets no video in its grid cell, so its avatar, TextureView and container
     * are removed or hidden.
     */
    private fun updateVideoRenderView(data: KVSeat) {
        if (TalkRoomCompat.bigSeat == data.seat) {
            binding?.ivVideoBg?.visibility = GONE
            binding?.container?.removeAllViews()
            binding?.container?.visibility = GONE
        } else {
            // kvSeat still holds the previous data here because setData stores the new value only
            // at its end. So the avatar reload and re-render run only when the seat data has
            // changed, going by KVSeat equality.
            val oldData = kvSeat
            if (oldData == null || oldData != data) {
                binding?.ivVideoBg?.load(data.user?.avatar)
                updateVideoRender(data)
            }
        }

    }

    /**
     * Does nothing for a seat without a user. Any old TextureView is removed first, so the
     * container holds at most one view.
     */
    private fun updateVideoRender(data: KVSeat) {
        LogUtils.d("talk updateVideoRender data:$data")
        if (data.user != null) {
            binding?.container?.removeAllViews()
            // The local user's own seat renders the local camera. Every other seat renders the
            // remote stream keyed by that user's id.
            if (data.user?.id.isOneself()) {
                TextureView(context).also { view ->
                    binding?.container?.addView(view)
                    AgoraCompat.setupLocalVideo(view)
                }
            } else {
                TextureView(context).also { view ->
                    binding?.container?.addView(view)
                    AgoraCompat.setupRemoteVideo(view, data.user?.id)
                }
            }
            binding?.container?.visibility = VISIBLE
            // After 500 ms this reads kvSeat again instead of the captured data, so the avatar
            // background follows the latest seat state. It is shown only when a user is present,
            // video is on and the seat is online.
            postDelayed({
                val current = kvSeat
                if (current?.user == null || current.video == false || current.offline) {
                    binding?.ivVideoBg?.visibility = GONE
                } else {
                    binding?.ivVideoBg?.visibility = VISIBLE
                }
            }, 500)
        }
    }

    /**
     * The last KVSeat given to setData. It is null until the first call.
     */
    private var kvSeat: KVSeat? = null

    /**
     * Three cases: an occupied seat with video, an occupied seat without video, and an empty seat.
     * For example, with a user, video = true and offline = true, a TextureView may still be
     * attached, but the container is then hidden and the voice seat is shown.
     */
    fun setData(data: KVSeat) {
        LogUtils.d("talk updateVideoRender setData:$data")
        initUi(data.seat)
        val user = data.user
        if (user != null) {
            if (data.video) {
                binding?.voiceSeat?.hide()
                binding?.emoji?.kvSeat = data
                binding?.emoji?.show()
                binding?.micVolume?.setData(data, true)
                updateVideoRenderView(data)
                if (data.offline) { // 断网
                    binding?.ivVideoBg?.visibility = GONE
                    binding?.container?.visibility = GONE
                    binding?.voiceSeat?.setData(data, true)
                    binding?.voiceSeat?.show()
                    binding?.micVolume?.hide()
                } else { // 正常联网
                    binding?.container?.visibility = VISIBLE
                    binding?.voiceSeat?.hide()
                    binding?.micVolume?.show()
                }
            } else {
                binding?.emoji?.hide()
                binding?.ivVideoBg?.visibility = GONE
                binding?.container?.visibility = GONE
                binding?.voiceSeat?.setData(data, true)
                binding?.voiceSeat?.show()
                binding?.micVolume?.hide()
            }
            binding?.ivVideoState?.visibility = GONE
            binding?.money?.setText(user.income2.toFormatString().toDoubleString())
            binding?.nameText?.text = user.nickname
            binding?.nameText?.visibility = VISIBLE
            // The master icon takes priority, so an admin who is also master shows only the master
            // icon.
            if (data.master) {
                binding?.nameText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_talk_seat_home, 0
                )
            }
            else {
                if (data.user != null && data.user!!.admin) {
                    binding?.nameText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_barrage_manage, 0)
                } else {
                    binding?.nameText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        } else {
            binding?.voiceSeat?.hide()
            binding?.ivVideoBg?.visibility = GONE
            binding?.ivVideoBg?.setImageResource(0)
            binding?.nameText?.visibility = GONE
            binding?.nameText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding?.money?.hide()
            binding?.ivVideoState?.visibility = VISIBLE
            binding?.container?.visibility = GONE
            binding?.container?.removeAllViews()
            binding?.emoji?.hide()
            if (data.locked) {
                binding?.ivVideoState?.setImageResource(R.drawable.ic_room_video_seat_lock)
            } else {
                binding?.ivVideoState?.setImageResource(R.drawable.ic_room_video_add)
            }
            binding?.micVolume?.hide()
        }
        // This is stored after rendering so that updateVideoRenderView compares against the
        // previous value.
        kvSeat = data
        // Tells listeners to refresh the enlarged view when this seat is the big one.
        if (TalkRoomCompat.bigSeat == data.seat) {
            EventBus.getDefault().post(XEvent("talk_room_big_video_update"))
        }
        // The tap listener is set again on every call so the callback receives this call's data.
        setOnTapListener { onTapVideoSeatCallback?.invoke(data) }
    }

    /**
     * Receives the seat data when this view or its inner voice seat is tapped.
     */
    var onTapVideoSeatCallback: ((KVSeat) -> Unit)? = null
}
