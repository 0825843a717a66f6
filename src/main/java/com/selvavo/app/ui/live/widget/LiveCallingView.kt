/*
 * Shows an incoming live-call card with the other user's avatar, nickname and country, and decides
 * when the call is answered through onAutoAnswerCallback. setData stores the call, fills the card
 * and shows it, which starts the call effect. A live call with a wait above one second runs a
 * one-second CountDownTimer that updates the wait text and fires the callback on the tick that
 * rounds to one second. Any other call fires the callback at once. hide, a new setData and
 * detaching from the window all cancel the timer, and hide also clears the stored call.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.CircleAvatarCardBinding
import com.common.base.common.widget.CircleImageView
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.common.utils.StringUtil.TextString
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.agora.AgoraEffectCompat
import com.fennonia.net.response.MatchData
import com.umanch.andzdq.R
import kotlin.math.roundToInt

class LiveCallingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(
    context, attributeSet, defStyleAttr
) {

    /**
     * Stays null until initView has found every required child, and every later use is null-safe,
     * so UI updates made before then do nothing.
     */
    private var binding: CircleAvatarCardBinding? = null

    /**
     * Call being shown; hide sets it to null, so isSameCalling returns false once the card is
     * hidden.
     */
    private var matchData: MatchData? = null
    /**
     * Called from setData for calls that skip the countdown, or from the timer tick at one second
     * left.
     */
    var onAutoAnswerCallback: ((MatchData?) -> Unit)? = null

    private var countdownTimer: CountDownTimer? = null

    /**
     * wait is in milliseconds. For example, a wait of 5 seconds arrives as 5000: the text shows 5s
     * at once, then updates on each tick.
     */
    private fun startCountdownTime(wait: Long = 0) {
        updateWaitTime(wait)
        stopCountdownTimer()
        countdownTimer = object : CountDownTimer(wait, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                LogUtils.d("live wait time:${millisUntilFinished}")
                // Rounds to whole seconds, so a tick at 4990 ms shows 5s and a tick at 990 ms
                // gives 1, which triggers the callback.
                val newWait = (millisUntilFinished / 1000f).roundToInt()
                LogUtils.d("live wait time format:${newWait}")
                updateWaitTime(newWait * 1000L)
                // Answer automatically when one second is left
                if (newWait == 1) {
                    onAutoAnswerCallback?.let {
                        it(matchData)
                    }
                }
            }

            // Only shows 0s; the callback depends on a tick having rounded to 1 beforehand.
            override fun onFinish() {
                updateWaitTime(0)
            }
        }
        countdownTimer?.start()
    }

    private fun stopCountdownTimer() {
        countdownTimer?.let {
            it.cancel()
            countdownTimer = null
        }
    }

    /**
     * Integer division truncates, so 1999 shows 1s; values from the ticks are whole seconds times
     * 1000, so they divide exactly.
     */
    internal fun updateWaitTime(time: Long) {
        val strings = arrayListOf(
            TextString(context.getString(R.string.connect_in), "#111111"),
            TextString(" ${time / 1000}s", "#FF9900")
        )
        binding?.valueText?.text = StringUtil.getString2Value(context, strings)
    }

    override fun hide() {
        super.hide()
        LogUtils.d("live calling hide")
        // Stops the effect that show started, and stops the timer so no callback fires for a call
        // that is no longer shown.
        AgoraEffectCompat.stopCallEffect()
        stopCountdownTimer()
        matchData = null
    }

    override fun initView(attributeSet: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_live_calling, this, false
        )
        addView(view)
        // Bind the inflated children, failing on the first missing view
        var missingId = R.id.iv_face
        val avatarImage = ViewBindings.findChildViewById<CircleImageView>(view, missingId)
        if (avatarImage != null) {
            // These three views are only checked for presence; the binding does not keep them.
            missingId = R.id.ll_center_view
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                missingId = R.id.ll_end_view
                if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                    missingId = R.id.tv_calling
                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                        missingId = R.id.tv_country
                        val titleText = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (titleText != null) {
                            missingId = R.id.tv_nickname
                            val subtitleText = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (subtitleText != null) {
                                missingId = R.id.tv_wait_time
                                val valueText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (valueText != null) {
                                    binding = CircleAvatarCardBinding(
                                        view as MaterialCardView, avatarImage, titleText, subtitleText, valueText
                                    )
                                    // The card starts hidden; this also stops the call effect and
                                    // clears any call data.
                                    hide()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID from the first lookup that returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun isSameCalling(data: MatchData?): Boolean {
        // TextUtils.equals treats two null channels as equal, so a null argument matches a stored
        // call that has no channel.
        return if (matchData != null) {
            TextUtils.equals(data?.channel, matchData?.channel)
        } else {
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, the timer would keep ticking and could fire the callback after the view
        // has left the window.
        stopCountdownTimer()
    }

    fun setData(data: MatchData?) {
        // Cancels the previous call's timer before its data is replaced.
        stopCountdownTimer()
        matchData = data
        binding?.avatarImage?.setData(data?.otherUser?.avatar)
        binding?.subtitleText?.text = data?.otherUser?.nickname
        binding?.titleText?.text = data?.otherUser?.country
        // Shown before the countdown starts, so the call effect plays for every call.
        show()
        if (data != null && data.live_call == 1) {
            // A wait of 1 second or less skips the countdown and answers at once; 2 seconds starts
            // a 2000 ms timer.
            if ((data.wait) > 1) {
                startCountdownTime(data.wait * 1000L)
                binding?.valueText?.visibility = View.VISIBLE
            } else {
                binding?.valueText?.visibility = View.GONE
                onAutoAnswerCallback?.let { callback ->
                    callback(data)
                }
            }
        } else {
            // Calls whose live_call is not 1 hide the wait text and answer immediately.
            binding?.valueText?.visibility = View.GONE
            onAutoAnswerCallback?.let { callback -> callback(data) }
        }
    }

    override fun show() {
        super.show()
        LogUtils.d("live calling show")
        AgoraEffectCompat.playCallEffect()
    }
}
