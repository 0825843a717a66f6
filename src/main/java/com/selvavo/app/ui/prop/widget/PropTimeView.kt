/*
 * Shows how long a prop has left, reading expired_duration as seconds. When toDay gives a nonzero
 * day count, the text shows that count. Otherwise a one-second CountDownTimer reformats the text
 * and writes the remaining seconds back into the prop. When the timer ends, the prop is marked
 * expired and, if it is in use, the matching user slot is cleared and a change event is posted.
 * setData and detaching both cancel any running timer first, so at most one timer runs per view.
 */
package com.selvavo.app.ui.prop.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.common.base.common.utils.TimeUtils
import com.common.base.network.user.User
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.toDay

import org.greenrobot.eventbus.EventBus
import com.common.base.event.XEvent

class PropTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var countdownTimer: CountDownTimer? = null
    internal var prop: Prop? = null

    private fun startCountdownTimer(countDownTime: Long) {
        stopCountdownTimer()
        // For example, 90 seconds gives a 90000 ms timer. The first tick, near 90000 ms, is
        // skipped because updateUi(90) already ran; the next, near 89000 ms, shows 89.
        countdownTimer = object : CountDownTimer(countDownTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The starting value is already shown, so skip the first tick
                if (countDownTime - millisUntilFinished >= 1000L) {
                    updateUi(millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                // Zeroed first so the prop reads as expired before the user slots are cleared.
                prop?.expired_duration = 0L
                post {
                    text = "${context.getString(R.string.expired)}"
                    setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_BABABA
                        )
                    )
                }
                updatePropExpired()
            }
        }.apply { start() }
    }

    private fun stopCountdownTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Type 1 clears the car, 2 the avatar frame, 3 the mic and 4 the bubble. The event is posted
     * for any type while the prop is in use, including a type with no match.
     */
    internal fun updatePropExpired() {
        if (prop?.using == true) {
            when (prop?.type) {
                1 -> {
                    User.clearCar()
                }

                2 -> {
                    User.avatarFrame = null
                }

                3 -> {
                    User.mic = null
                }

                4 -> {
                    User.bubble = null
                }
            }
            EventBus.getDefault().post(XEvent("user_prop_change"))
        }
    }

    internal fun updateUi(countDownTime: Long) {
        // The prop's value and the text are both written inside the posted block, so they change
        // together.
        post {
            prop?.expired_duration = countDownTime
            text = TimeUtils.formatLong2String(countDownTime, true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdownTimer()
    }

    fun setData(data: Prop?, colorId: Int = R.color.color_C345FF) {
        stopCountdownTimer()
        prop = data
        data?.let {
            if (data.expired_duration > 0) {
                setTextColor(
                    ContextCompat.getColor(
                        context, colorId
                    )
                )
                val d = data.expired_duration.toDay()
                // Only a span where toDay gives 0 is counted down. The timer takes milliseconds,
                // hence the factor of 1000.
                if (d == 0) {
                    updateUi(data.expired_duration)
                    startCountdownTimer(data.expired_duration * 1000)
                } else {
                    text = "${d} ${context.getString(R.string.car_days)}"
                }
            } else {
                text = "${context.getString(R.string.expired)}"
                setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_BABABA
                    )
                )
            }
        }
    }
}
