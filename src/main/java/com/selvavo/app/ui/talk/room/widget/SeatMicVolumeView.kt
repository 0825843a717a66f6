/*
 * Shows a seat's mic-off icon and reports through onMicStatusCallback whether the seated user is
 * audibly speaking. setData stores the seat, sets the icon and visibility, and reports the seat's
 * initial state. Later "talk_mic_volume" events query a fresh volume for the stored user. Until
 * setData is called, those events do nothing.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.databinding.TwoImageBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.fennonia.net.response.KVSeat
import com.umanch.andzdq.R
import com.selvavo.app.ui.talk.compat.TalkRoomCompat

class SeatMicVolumeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    private var kvSeat: KVSeat? = null
    private var binding: TwoImageBinding? = null

    /**
     * 麦克风开启和关闭时回回调
     */
    var onMicStatusCallback: ((open: Boolean) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val view: View? = LayoutInflater.from(context).inflate(R.layout.view_talk_seat_mic_volume, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val imageView = view as ImageView
        // Both slots get the same inflated ImageView, so the mic-off icon is drawn on the root
        // view itself.
        binding = TwoImageBinding(imageView, imageView)
        // The view stays hidden until setData finds a user on the seat.
        hide()
    }

    /**
     * 接收订阅事件 【动态更新麦克风音量】
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_mic_volume" -> {
                // Ignores the event when no seat has been set or the seat is empty.
                val room = kvSeat?.user ?: return
                if (kvSeat?.mic == true
                    && kvSeat?.offline == false
                ) updateMicVolume(TalkRoomCompat.queryMicVolume(room.id))
            }
        }
    }

    /**
     * 更新麦克风音量
     */
    private fun updateMicVolume(volume: Int) {
        // Volumes from 0 to 25 count as silent, so 25 reports false and 26 reports true. A
        // negative volume also reports true.
        if (volume in 0..25) {
            onMicStatusCallback?.invoke(false)
        } else {
            onMicStatusCallback?.invoke(true)
        }
    }

    fun setData(data: KVSeat, isVideo: Boolean = false) {
        this.kvSeat = data
        if (data.user != null) {
            //有数据的时候
            if (data.mic && !data.offline) {
                //麦克风状态开启的时候
                binding?.rightImage?.visibility = View.GONE
                // Uses the volume carried by the seat data instead of querying TalkRoomCompat.
                updateMicVolume(data.volume)
            } else {
                //麦克风状态关闭的时候
                binding?.rightImage?.visibility = View.VISIBLE
                binding?.rightImage?.setImageResource(R.drawable.ic_talk_seat_mic_off)
                onMicStatusCallback?.invoke(false)
            }
            // In video mode the view shows only when the seat has video on. Otherwise it shows
            // whenever a user is seated.
            if (isVideo) {
                if (data.video) {
                    show()
                } else {
                    hide()
                }
            } else {
                show()
            }
        } else {
            //用户不存在的
            hide()
        }
    }

}
