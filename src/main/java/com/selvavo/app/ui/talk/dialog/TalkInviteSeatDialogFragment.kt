/*
 * A seat invitation dialog for a talk room. `show` displays it and then passes in the `LiveBean`,
 * which runs `updateUi`. `updateUi` reads the pending invite time from `TalkRoomCompat`. If there
 * is no invite, or it is older than 15 seconds, the dialog closes. Otherwise a 15-second countdown
 * shows the remaining seconds on the first text and dismisses the dialog when it ends. Tapping the
 * first text sends the take-seat request; on success it refreshes the RTC token, switches the
 * Agora role, shows a toast and closes. `onDestroy` cancels the timer.
 */
package com.selvavo.app.ui.talk.dialog

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.actTalkRoomWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.width
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import app.databinding.TwoTextBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkInviteSeatDialogFragment : BaseAppDialogFragment() {
    private var binding: TwoTextBinding? = null
    private var countDownTimer: CountDownTimer? = null
    private var liveBean: LiveBean? = null
    override fun initListener() {
        binding?.textSecond.setOnTapListener { dismiss() }
        binding?.textFirst.setOnTapListener { actSeat() }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_talk_invite_seat_fragment, container, false)
        // 记录第一个缺失的控件，用于报错
        var missingId = R.id.iv_safa
        // Each lookup that succeeds moves `missingId` on to the next view, so the exception names
        // the first absent one. `iv_safa` is only checked for presence and is not kept in the
        // binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_safa) != null) {
            missingId = R.id.tv_agree
            val agreeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_agree)
            if (agreeText != null) {
                missingId = R.id.tv_invite_msg
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_invite_msg) != null) {
                    missingId = R.id.tv_refuse
                    val refuseText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_refuse)
                    if (refuseText != null) {
                        // The root is cast to `ConstraintLayout`; any other root type throws
                        // `ClassCastException` here.
                        val layout = view as ConstraintLayout
                        binding = TwoTextBinding(layout, agreeText, refuseText)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initWindow() {
        super.initWindow()
        (dialog?.window)?.attributes?.width = context.width(64f)
    }


    /**
     * Stores the bean whose `id` `actSeat` later sends as `liveId`, then decides at once whether
     * the dialog stays open.
     */
    private fun setLiveBean(liveBean: LiveBean?) {
        this.liveBean = liveBean
        updateUi()
    }

    /**
     * 开始倒计时
     */
    private fun startCountDownTimer() {
        // 倒计时15秒，每秒刷新一次
        stopCountDownTimer()
        // The old timer is stopped first so two timers never tick together. Integer division
        // truncates the label, so 14200 ms left shows as 14.
        countDownTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.textFirst?.text = "${getString(R.string.agree)}(${(millisUntilFinished / 1000).toInt()})"
            }

            override fun onFinish() {
                // This can fire after the host saved its state, and `dismissAllowingStateLoss`
                // avoids the `IllegalStateException` a plain `dismiss` would raise then.
                dismissAllowingStateLoss()
            }
        }
        countDownTimer?.start()
    }

    /**
     *
     * 停止倒计时
     */
    private fun stopCountDownTimer() {
        // Nulling the field lets both `startCountDownTimer` and `onDestroy` call this any number
        // of times.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun actSeat() {
        lifecycleScope.launch(Dispatchers.Main) {
            // `actType` 1 is sent with a `liveId` that is null if `show` got a null bean.
            ApiEngine.request(context) {
                actTalkRoomWithDefaults(actType = 1, liveId = this@TalkInviteSeatDialogFragment.liveBean?.id)
            }?.run {
                if (isSuccess()) {
                    AgoraCompat.refreshToken(data?.rtc_token)
                    AgoraCompat.switchRole()
                    context.showToast(R.string.talk_invite_seat_hint)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun updateUi() {
        if (TalkRoomCompat.inviteTime > 0) {
            // With the invite 10000 ms old, 10000 is not above 15000, so the countdown starts. It
            // always starts from the full 15 seconds, not from the 5 left.
            if (System.currentTimeMillis() - TalkRoomCompat.inviteTime > 15000) {
                dismiss()
            } else {
                startCountDownTimer()
            }
        } else {
            dismiss()
        }
        // Runs after either branch, once the invite time has been read.
        TalkRoomCompat.clearInvite()
    }

    override fun onDestroy() {
        // Cancelling here stops `onTick` from writing to views and `onFinish` from dismissing
        // after the fragment is gone.
        stopCountDownTimer()
        super.onDestroy()
    }

    companion object {
        /**
         * A null manager shows nothing. The bean is set only after `showNowOnly`, so `updateUi`
         * runs once the dialog has been shown.
         */
        fun show(fragmentManager: FragmentManager?, liveBean: LiveBean?) {
            if (fragmentManager == null) {
                return
            }
            TalkInviteSeatDialogFragment().let {
                it.showNowOnly(fragmentManager, "talk_invite_seat")
                it.setLiveBean(liveBean)
            }
        }
    }
}
