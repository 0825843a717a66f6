/*
 * Shows the PK countdown in a link room. On each live_link_pk event it reads the latest status
 * from LinkPKCompat.kvLinkPKLiveData and syncs a local countdown with the reported seconds. A
 * WaitTimerTaskImpl then redraws the label on each run. Type 1 shows a running timer and type 2 an
 * end countdown; any other type, no status, or a room that is not a link hides the view, and each
 * hide also stops the timer.
 */
package com.selvavo.app.ui.live.link.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.TimeUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.common.base.common.utils.WaitTimerTaskImpl
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import app.databinding.FrameTextBinding4 as ViewLivePkTimeBinding
import kotlin.math.abs

class LivePKTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    /**
     * 直播间数据
     */
    var liveBean: LiveBean? = null

    private var binding: ViewLivePkTimeBinding? = null
    private var waitTimerTaskImpl: WaitTimerTaskImpl? = null
    /**
     * showTime is the last value passed to setPKTime, and syncTime measures drift against it.
     * countdownTime is the start value that each tick subtracts from.
     */
    private var showTime = 0
    private var countdownTime = 0
    private var isEnd = false
    /**
     * showTime is stored at call time, but the view changes are posted to the UI thread. They read
     * isEnd when they run, not when they are queued.
     */
    private fun setPKTime(time: Int) {
        LogUtils.d("im live kv pk time:$time |$isEnd")
        showTime = time
        post {
            if (LiveMessageCompat.isLink(liveBean)) {
                // 显示
                if (isEnd) {
                    binding?.root?.setBackgroundResource(R.drawable.ic_pk_end_time_bg)
                    binding?.tvPkTime?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    binding?.tvPkTime?.text =
                        context.getString(R.string.str_pk_end_time, time.toString())
                } else {
                    binding?.root?.setBackgroundResource(R.drawable.ic_pk_time_bg)
                    binding?.tvPkTime?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_pk_text,
                        0,
                        0,
                        0
                    )
                    binding?.tvPkTime?.text =
                        TimeUtils.formatLong2String(time.toLong())
                }
            } else {
                hide()
            }
        }
    }

    private fun startCountdownTimer() {
        // A running timer is left alone, so repeated status events do not restart it. The first
        // value is drawn right away instead of waiting for the first tick.
        if (waitTimerTaskImpl?.isTimer() == true) {
            return
        }
        setPKTime(countdownTime)
        waitTimerTaskImpl?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                // The remaining seconds are countdownTime minus time. Once that goes below zero
                // the timer stops and the view hides; for example, 10 minus 11 gives -1.
                val now = countdownTime - time
                if (now < 0) {
                    waitTimerTaskImpl?.stop()
                    post { hide() }
                    return
                }
                setPKTime(now)
            }
        })
    }

    private fun syncTime(time: Int) {
        // A drift of one second is tolerated. With 30 on screen, a reported 29 keeps the running
        // countdown, while 28 replaces countdownTime and resets the timer.
        if (abs(showTime - time) > 1) {
            countdownTime = time
            waitTimerTaskImpl?.resetTime()
        }
        // A reported time of zero or less counts as finished, so the timer stops and the view
        // hides.
        if (time > 0) {
            startCountdownTimer()
            show()
        } else {
            waitTimerTaskImpl?.stop()
            hide()
        }
    }


    private fun updatePkStatus() {
        val status = LinkPKCompat.kvLinkPKLiveData.value
        status?.let {
            when (it.type) {
                1 -> {
                    isEnd = false
                    syncTime(it.time)
                }
                2 -> {
                    isEnd = true
                    syncTime(it.time)
                }
                // 其他状态先隐藏
                else -> {
                    isEnd = false
                    waitTimerTaskImpl?.stop()
                    hide()
                }
            }
        } ?: hide()
    }

    /**
     * Stopping the timer here means every hide path halts ticking, including the one in setPKTime.
     */
    override fun hide() {
        super.hide()
        LogUtils.d("im live kv pk time hide")
        waitTimerTaskImpl?.stop()
    }

    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_live_pk_time, this, false)
        addView(rootView)
        val tvPkTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_pk_time)
        if (tvPkTime == null) {
            val resourceName = rootView.resources.getResourceName(R.id.tv_pk_time)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ViewLivePkTimeBinding(rootView as FrameLayout, tvPkTime)
        waitTimerTaskImpl = WaitTimerTaskImpl()
        // The view starts hidden until a status event arrives.
        hide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        waitTimerTaskImpl?.stop()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Events of any other type are only passed to super.
        if (event.type == "live_link_pk" && LiveMessageCompat.isLink(liveBean)) {
            updatePkStatus()
        } else if (event.type == "live_link_pk") {
            hide()
        }
    }


}
