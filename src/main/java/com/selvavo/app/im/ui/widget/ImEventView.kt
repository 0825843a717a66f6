/*
 * A card that presents a live event from a LiveStatus, with its image, a status badge and a
 * ticking countdown, and joins the chatroom when tapped. setData decides whether the card is
 * shown, and updateUi fills it and restarts the countdown. The timer reports its end through
 * onTimeFinishCallback and is cancelled when the view leaves the window.
 */
package com.selvavo.app.im.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.common.base.common.utils.TimeUtils
import com.common.base.network.user.isOneself
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveEvent
import com.fennonia.net.response.LiveStatus
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.ChatroomCompat

import app.databinding.CardTextBinding3

class ImEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Kept from the last setData call, including null, for joinLiveRoom to read.
     */
    private var liveStatus: LiveStatus? = null
    var onTimeFinishCallback: (() -> Unit)? = null

    private var binding: CardTextBinding3? = null
    private var countDownTimer: CountDownTimer? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_im_event, this, false)
        addView(view)
        var missingId = io.rong.imkit.R.id.iv_icon
        run {
            val image = ViewBindings.findChildViewById<ImageView>(view, io.rong.imkit.R.id.iv_icon) ?: return@run
            missingId = R.id.tv_status
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_status) ?: return@run
            missingId = R.id.tv_time
            val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time) ?: return@run
            binding = CardTextBinding3(view as MaterialCardView, image, title, subtitle)
            // The card starts hidden until setData supplies an event.
            hide()
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.root.setOnTapListener(bloc = ::joinLiveRoom)
    }

    private fun joinLiveRoom() {
        val roomType = liveStatus?.room_type
        // Only room type 3 can be joined from here; any other type, or no status at all, makes the
        // tap do nothing.
        if (roomType != 3) return

        ChatroomCompat.joinRoom(
            context,
            liveStatus?.id,
            liveStatus?.type,
            liveStatus?.user_id.isOneself()
        )
    }

    fun setData(data: LiveStatus?) {
        liveStatus = data
        // A missing event, a null id or an id of 0 or less all hide the card, and updateUi is not
        // run.
        if (data?.event == null || (data.event?.id ?: 0) <= 0) {
            hide()
            return
        }

        data.event?.run {
            updateUi(this)
            show()
        }
    }

    private fun startCountdownTimer(time: Long) {
        // Cancels any earlier timer so that two countdowns never write to the subtitle at once.
        stopCountdownTimer()

        // Shows the starting value at once rather than waiting for the first tick.
        binding?.subtitle?.text = TimeUtils.formatLong2String(time, true, true)

        // The countdown is in seconds and is scaled to milliseconds with one tick per second; a
        // value of 0 or less finishes at once and fires the callback.
        countDownTimer = object : CountDownTimer(time * 1000, 1000) {
            override fun onFinish() {
                onTimeFinishCallback?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the partial second, e.g. 89500 ms left shows as 89.
                binding?.subtitle?.text =
                    TimeUtils.formatLong2String(millisUntilFinished / 1000, true, true)
            }
        }
        countDownTimer?.start()
    }

    private fun stopCountdownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun updateUi(data: LiveEvent) {
        binding?.image.loadImage(data.image)

        // 倒计时
        startCountdownTimer(data.countdown)

        // 状态[0-待开始,1-进行中,2-已结束]
        when (data.status) {
            0 -> {
                binding?.title?.visibility = View.VISIBLE
                binding?.title?.setBackgroundResource(R.drawable.shape_im_event_preparing)
                binding?.title?.setText(R.string.preparing)
            }

            1 -> {
                binding?.title?.visibility = View.VISIBLE
                binding?.title?.setBackgroundResource(R.drawable.shape_im_event_ongoing)
                binding?.title?.setText(R.string.ongoing)
            }

            // Ended events hide the badge; any status outside 0 to 2 leaves the badge as it was.
            2 -> binding?.title?.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops a running timer from ticking or firing the finish callback after
        // the view is gone.
        stopCountdownTimer()
    }
}
