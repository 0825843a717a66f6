/*
 * A hold-to-record voice panel. Pressing ivStatus starts RecordVoiceManage and releasing stops it.
 * The manager reports back through onRecording, onFinish and onFail, which post UI updates for the
 * time text, progress ring and status. A long enough recording switches to a recorded state in
 * which touches are ignored and delete and send appear. Send passes the path and whole seconds to
 * OnSendVoiceListener, and both delete and send return the panel to idle.
 */
package com.selvavo.app.im.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.common.base.common.manage.RecordVoiceManage
import com.common.base.common.widget.CircularProgressView
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R

/**
 * 长按录音View
 */
class VoiceRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr), RecordVoiceManage.OnRecordListener {

    private var progressView: CircularProgressView? = null
    private var tvTime: TextView? = null
    private var ivStatus: ImageView? = null
    private var tvStatus: TextView? = null
    private var ivDelete: ImageView? = null
    private var ivSend: ImageView? = null
    private var recordVoiceManage: RecordVoiceManage? = null
    /**
     * True from a sufficient recording until delete or send; while it is true the touch listener
     * starts nothing.
     */
    private var isRecorded = false

    private var voicePath: String? = null
    private var voiceTime: Long = 0 //毫秒

    interface OnSendVoiceListener {
        fun onSendVoice(voicePath: String, voiceTime: Int)
    }

    private var onSendVoiceListener: OnSendVoiceListener?=null

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        ivStatus?.setOnTouchListener { _, event ->
            if (isRecorded) {
                return@setOnTouchListener false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // resetRecording runs after start and clears the previous path and time before
                    // the new result arrives.
                    recordVoiceManage?.start()
                    resetRecording()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    recordVoiceManage?.stop()
                }
            }
            // Consuming every event, DOWN included, is what lets this view receive the later UP or
            // CANCEL.
            true
        }
        ivDelete?.setOnClickListener {
            resetRecordView()
        }
        ivSend?.setOnClickListener {
            // Sends only with a non-empty path and at least minTime recorded. Example: voiceTime
            // 4600 sends 4, because the division truncates.
            if (!TextUtils.isEmpty(voicePath) && voiceTime >= recordVoiceManage!!.minTime) {
                onSendVoiceListener?.onSendVoice(voicePath!!, (voiceTime / 1000).toInt())
                resetRecordView()
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.im_view_voice_record, this)
        tvTime = view.findViewById(R.id.tv_time)
        progressView = view.findViewById(io.rong.imkit.R.id.progressView)
        progressView?.setSecondColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_green_02CF97))
        progressView?.setNormalColor(ContextCompat.getColor(context, io.rong.imkit.R.color.white_50))
        ivStatus = view.findViewById(R.id.iv_status)
        tvStatus = view.findViewById(R.id.tv_status)
        ivDelete = view.findViewById(R.id.iv_delete)
        ivSend = view.findViewById(R.id.iv_send)
        recordVoiceManage = RecordVoiceManage(context)
        recordVoiceManage?.run {
            onRecordListener = this@VoiceRecordView
        }
        // setProcess later receives the elapsed time from onRecording, so the ring fills in
        // proportion to maxTime.
        progressView?.setTotal(recordVoiceManage!!.maxTime.toInt())
        hide()
    }
    /**
     * Returns to idle and clears isRecorded so touches start recordings again. voicePath and
     * voiceTime stay set until the next press.
     */
    private fun resetRecordView(){
        isRecorded = false
        tvStatus!!.visibility = VISIBLE
        tvStatus!!.setText(R.string.im_voice_hold_speak)
        tvTime?.text = null
        progressView!!.setProcess(0)
        ivStatus!!.setImageResource(R.drawable.im_chat_voice)
        ivDelete!!.visibility = INVISIBLE
        ivSend!!.visibility = INVISIBLE
    }

    private fun resetRecorded() {
        isRecorded = true
        tvStatus!!.visibility = INVISIBLE
        ivStatus!!.setImageResource(R.drawable.im_chat_voice_recording_completed)
        ivDelete!!.visibility = VISIBLE
        ivSend!!.visibility = VISIBLE
    }
    private fun resetRecording(){
        voicePath=null
        voiceTime=0
        tvStatus!!.visibility = VISIBLE
        tvStatus!!.setText(R.string.im_voice_recording)
        ivStatus!!.setImageResource(R.drawable.im_chat_voice_recording)
        ivDelete!!.visibility = INVISIBLE
        ivSend!!.visibility = INVISIBLE
    }

    /**
     * Releases the recording manager after the base class teardown.
     */
    override fun destroy() {
        super.destroy()
        recordVoiceManage?.release()
    }
    /**
     * The fields are written on the callback's thread and only the UI change is posted. When
     * isEnough is false the panel goes back to idle, so a short clip is never offered for sending.
     */
    override fun onFinish(path: String?, time: Long, isEnough: Boolean) {
        voicePath = path
        voiceTime = time
        post {
            if (isEnough) {
                resetRecorded()
            } else {
                resetRecordView()
            }
        }
    }
    override fun onRecording(time: Long) {
        post {
            // Example: 12700 ms elapsed shows "12s".
            tvTime!!.text = String.format("%ss", (time/ 1000).toInt())
            progressView?.setProcess(time)
        }
    }
    override fun onFail() {
        // A failed recording returns the panel to idle without offering anything to send.
        post { resetRecordView() }
    }

    fun setOnSendVoiceListener(onSendVoiceListener: OnSendVoiceListener?) {
        this.onSendVoiceListener = onSendVoiceListener
    }
}
