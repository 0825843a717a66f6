/*
 * Shows an incoming dispatched call from the DispatchMessage passed in the intent, plays a
 * ringtone and runs a ten-second countdown. Accepting first asks for camera and audio permission,
 * then posts an accept request and hands a successful channel to CallCompat. Rejecting, pressing
 * back or letting the countdown reach zero posts a hangup with a type code and closes the screen.
 * Each step is logged through ActCompat under page 107, with one sid shared across an accept
 * attempt.
 */
package com.selvavo.app.ui.call

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.databinding.UserCardBinding

import com.common.base.common.base.BaseAppActivity
import com.common.base.common.utils.WaitTimerTaskImpl
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.VoicePlayHelper
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.body.DispatchBody
import com.fennonia.net.body.DispatchHangUpBody
import com.fennonia.net.response.isSuccess
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.content.DispatchMessage
import com.selvavo.app.ui.call.compat.CallCompat
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView

import com.umanch.andzdq.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SystemDispatchActivity : BaseAppActivity() {

    companion object {

        /**
         * The extra key must match the one initBindingView reads back into dispatchMessage.
         */
        fun newIntent(context: Context?, dispatchMessage: DispatchMessage): Intent {
            return Intent(context, SystemDispatchActivity::class.java).putExtra("intent_data_key", dispatchMessage)
        }

    }

    /**
     * Stays null when the extra is missing. Every use is null-safe, so the screen then shows empty
     * fields and requests carry a null dispatchId.
     */
    var dispatchMessage: DispatchMessage? = null
    private var timerTask: WaitTimerTaskImpl? = null
    private var binding: UserCardBinding? = null

    override fun initBindingView() {
        // The root is cast to ConstraintLayout below, so the layout's root element must be one, or
        // the cast throws.
        val root = layoutInflater.inflate(R.layout.activity_system_dispatch, null, false)
        val flAcceptView = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_accept_view)
        val flCountdownTime = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_countdown_time)
        val ivFace = ViewBindings.findChildViewById<AvatarView>(root, R.id.iv_face)
        val llTopView = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_top_view)
        val tvCountdownTime = ViewBindings.findChildViewById<TextView>(root, R.id.tv_countdown_time)
        val tvDiamond = ViewBindings.findChildViewById<MoneyView>(root, R.id.tv_diamond)
        val tvNickname = ViewBindings.findChildViewById<NicknameView>(root, R.id.tv_nickname)
        val tvReject = ViewBindings.findChildViewById<TextView>(root, R.id.tv_reject)
        // The first required view that is missing from the layout
        val missingId = when {
            flAcceptView == null -> R.id.fl_accept_view
            flCountdownTime == null -> R.id.fl_countdown_time
            ivFace == null -> R.id.iv_face
            llTopView == null -> R.id.ll_top_view
            tvCountdownTime == null -> R.id.tv_countdown_time
            tvDiamond == null -> R.id.tv_diamond
            tvNickname == null -> R.id.tv_nickname
            tvReject == null -> R.id.tv_reject
            else -> {
                val layout = root as ConstraintLayout
                binding = UserCardBinding(layout, flAcceptView, ivFace, tvCountdownTime, tvDiamond, tvNickname, tvReject)
                setContentView(layout)
                // Read only after the binding is set, on the path where every view was found.
                dispatchMessage = intent.getParcelableExtra("intent_data_key")
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onBackDispatcher(): Boolean {
        // Back is treated like the reject button, with hangup type 1.
        hangup(1)
        return super.onBackDispatcher()
    }

    override fun initListener() {
        binding?.flAcceptView.setOnTapListener { checkPermissions() }
        binding?.tvReject.setOnTapListener { hangup(1) }
    }

    override fun initView() {
        updateUi()
        timerTask = WaitTimerTaskImpl()
        // Stopped again in onPause, together with the timer.
        VoicePlayHelper.playRaw(this, R.raw.dispatch_ringtone, true)
        startCountdownTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        timerTask?.stop()
    }

    private fun checkPermissions() {
        // Captured once, so the start, permission and accept events of one tap share a sid.
        val sid = ActCompat.sid
        // Result codes 10, 11 and 12 mark start, permission granted and permission denied.
        ActCompat.Builder().setActionCode(1000).setPage(107).setSid(sid).setResultCode(10).send()
        requestCameraAudio({
            ActCompat.Builder().setActionCode(1001).setPage(107).setSid(sid).setResultCode(11).send()
            accept(sid)
        }, {
            ActCompat.Builder().setActionCode(1001).setPage(107).setSid(sid).setResultCode(12).send()
            false
        })
    }

    private fun accept(sid: String? = null) {
        val startTime = System.currentTimeMillis()
        ActCompat.Builder().setActionCode(1022).setPage(107).setSid(sid).setResultCode(10).send()
        lifecycleScope.launch(Dispatchers.Main) {
            // A null response skips all logging. On success the channel goes to CallCompat, and
            // any non-zero code logs a failure event instead.
            ApiEngine.request(activity) { postDispatchAccept(DispatchBody(dispatchMessage?.dispatchId)) }?.let { resp ->
                if (resp.isSuccess()) {
                    val callChannel = resp.data
                    val endTime = System.currentTimeMillis()
                    ActCompat.Builder().setActionCode(1022).setPage(107).setSid(sid)
                        .setChannel(callChannel?.channel).setResultCode(11)
                        .setRespDuration((endTime - startTime).toInt()).send()
                    CallCompat.callSuccess(activity, callChannel, 107, sid)
                }
                when (resp.code) {
                    0 -> {}
                    else -> {
                        val endTime = System.currentTimeMillis()
                        ActCompat.Builder().setActionCode(1022).setPage(107).setSid(sid)
                            .setResultCode(12).setRespDuration((endTime - startTime).toInt())
                            .setResultMsgCode(resp.code ?: 1).send()
                    }
                }
            }
        }
    }

    private fun hangup(hangUpType: Int) {
        // Uses its own scope, not lifecycleScope, so finish() destroying the activity does not
        // cancel the hangup request.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { postDispatchHangup(DispatchHangUpBody(dispatchMessage?.dispatchId, hangUpType)) }
        }
        finish()
    }

    private fun startCountdownTime() {
        timerTask?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                // Seconds left of the 10 second countdown
                val remaining = 10 - time
                // onRun may arrive off the main thread, so view updates and finish() are posted to
                // the UI thread.
                runOnUiThread {
                    updateTime(remaining)
                    if (remaining <= 0) {
                        hangup(2)
                    }
                }
            }
        })
    }

    private fun updateTime(time: Int) {
        // Prints the number followed by a literal s, for example 7 becomes "7s".
        binding?.tvCountdownTime?.text = String.format("%ss", time)
    }

    private fun updateUi() {
        binding?.ivFace?.setAvatar(dispatchMessage?.avatar)
        binding?.tvNickname?.setNickname(dispatchMessage?.nickname)
        binding?.tvNickname?.setSex(dispatchMessage?.gender ?: 0)
        val message = dispatchMessage
        // showPaid equal to 1 shows the paid-user label without the icon. Otherwise the wallet
        // value is shown with the icon, and a null message gives null text.
        if (message != null && message.showPaid == 1) {
            binding?.tvDiamond?.setText(getString(R.string.paid_user))
            binding?.tvDiamond?.hideIcon()
        } else {
            binding?.tvDiamond?.setText(dispatchMessage?.let { "${it.wallet}" })
            binding?.tvDiamond?.showIcon()
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Either call event closes the screen without sending a hangup request.
        when (event.type) {
            "calling_receive", "calling_video" -> {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing silences the ringtone and halts the countdown, so no automatic hangup fires
        // while paused.
        VoicePlayHelper.stopPlay()
        timerTask?.stop()
    }

}
