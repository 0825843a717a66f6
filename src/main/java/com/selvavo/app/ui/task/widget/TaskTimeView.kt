/*
 * Shows a task's remaining time, given in seconds, in one TextView. When toDay gives zero days, a
 * one-second CountDownTimer rewrites the text on each tick and hides the view when it ends.
 * Otherwise a fixed day count is shown and the timer is stopped. setData is the entry point, and
 * detaching from the window cancels any running timer, so a timer never outlives the attached
 * view.
 */
package com.selvavo.app.ui.task.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.common.base.common.utils.TimeUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.toDay
import app.databinding.TextPairBinding3

class TaskTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: TextPairBinding3? = null

    private var countdownTimer: CountDownTimer? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_task_time, this, false)
        addView(view)
        if (view == null) throw NullPointerException("rootView")
        val textView = view as TextView
        // The inflated root is itself the TextView, so the same view fills both binding slots.
        binding = TextPairBinding3(textView, textView)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdownTimer()
    }

    private fun startCountdownTimer(countDownTime: Long) {
        // Cancelling first keeps two timers from writing to the same text.
        stopCountdownTimer()
        countdownTimer = object : CountDownTimer(countDownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The first tick comes right at start, where the difference is near 0, and setData
                // has already drawn that value. For 90 s the timer starts at 90000 ms, the first
                // tick is skipped, and the tick near 89000 ms writes 89.
                if (countDownTime - millisUntilFinished >= 1000) updateUi(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                hide()
            }
        }
        countdownTimer?.start()
    }

    private fun stopCountdownTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun updateUi(time: Long) {
        // post queues the text change on the view's message queue instead of setting it in place.
        post {
            binding?.secondText?.text = TimeUtils.formatLong2String(time, true)
        }
    }

    fun setData(time: Long) {
        if (time > 0) {
            val day = time.toDay()
            if (day == 0) {
                updateUi(time)
                // The time is in seconds, so it is converted to milliseconds for the timer.
                startCountdownTimer(time * 1000)
            } else {
                stopCountdownTimer()
                binding?.secondText?.text = "$day ${context.getString(R.string.car_days)}"
            }
            show()
        } else {
            // Zero or negative times hide the view.
            hide()
        }
    }
}
