/*
 * Runs a camera screen on the Agora engine that either takes a photo from the local preview or
 * records a video of bounded length, and returns the result to the caller. newIntent packs the
 * mode and time limits, and initBindingView reads them back. initView mutes IM sound, then either
 * joins the channel (fetching channel and token from the server when none are cached) or goes
 * straight to the ready state. The RTC event handler calls showReadyComplete after joining, which
 * builds the record helper, and recorder callbacks then drive the progress ring and the video
 * preview. Confirming a preview sets RESULT_OK and finishes, which also stops recording and leaves
 * the channel.
 */
package com.selvavo.app.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.databinding.VideoRecordBinding

import com.common.base.common.base.BaseAppActivity
import com.common.base.common.helper.BitmapHelper
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.deleteFile
import com.ixteren.wang.common.helper.setSystemBarsColor
import com.common.base.common.utils.ToastUtils
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.AgoraRecordHelper
import com.fennonia.agora.faceunity.FaceUnityBeautySDK
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat

import io.agora.rtc2.IMediaRecorderCallback
import io.agora.rtc2.RecorderInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgoraCameraActivity : BaseAppActivity(), IMediaRecorderCallback {
    private var binding: VideoRecordBinding? = null

    /**
     * Chosen by the caller: true is video mode, false is photo mode.
     */
    private var isRecord = false
    /**
     * Flipped by each tap on the record button and cleared when a recording is discarded; it
     * decides both the next action and the button icon.
     */
    private var isRecording = false
    private var videoPath: String? = null
    /**
     * Latest recorded duration in milliseconds from the recorder callback; it is compared with
     * minTime when recording ends.
     */
    private var videoRecordTime: Int = 0
    private var maxTime: Int = 0
    private var minTime: Int = 0

    /**
     * Internal so the RTC event handler can match incoming channel names and read the token when
     * refreshing.
     */
    internal var agoraChannel: String? = null
    internal var agoraToken: String? = null

    private var agoraRecordHelper: AgoraRecordHelper? = null

    private val rtcEventHandler = AgoraCameraRtcEventHandler(this)

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_agora_camera, null, false)

        // Fails on the first view of the layout that is missing
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The views are passed by position, so their order must match the binding constructor's
        // parameters.
        binding = VideoRecordBinding(
            view as ConstraintLayout,
            findRequiredView(R.id.fl_menu_view),
            findRequiredView(R.id.iv_status),
            findRequiredView(R.id.iv_switch_camera),
            findRequiredView(R.id.progressBar),
            findRequiredView(R.id.progressView),
            findRequiredView(R.id.recordVideoPreview),
            findRequiredView(R.id.takePhotoPreview),
            findRequiredView(R.id.textureView),
            findRequiredView(R.id.toolbar),
            findRequiredView(R.id.tv_record_time),
            findRequiredView(R.id.tv_take)
        )
        setContentView(view)

        bindToolbar(binding?.toolbar, R.drawable.ic_b_close_white)
        // The keys are the ones written by newIntent; missing extras fall back to photo mode and
        // zero limits.
        isRecord = intent.getBooleanExtra("intent_data_key", false)
        maxTime = intent.getIntExtra("intent_data_key_two", 0)
        minTime = intent.getIntExtra("intent_data_key_three", 0)
        setSystemBarsColor()
    }

    override fun initListener() {
        binding?.imageTwo.setOnTapListener(true) {
            AgoraCompat.switchCamera()
        }
        // The callback's receiver is put into the result unchanged.
        binding?.photoPreview?.onConfirmCallback = {
            this@AgoraCameraActivity.setResult(Activity.RESULT_OK, Intent().putExtra("result_intent_data", this))
            this@AgoraCameraActivity.finish()
        }
        // Cancelling deletes the captured file and leaves the camera ready for another shot.
        binding?.photoPreview?.onCancelCallback = { path ->
            deleteFile(path)
            binding?.progressBar?.visibility = View.GONE
        }
        binding?.statusText.setOnTapListener(true) {
            takePhoto()
        }
        // Stores the measured duration on the receiver first, so the returned object carries the
        // recorded length.
        binding?.recordPreview?.onConfirmCallback = {
            videoTime = videoRecordTime.toLong()
            this@AgoraCameraActivity.setResult(Activity.RESULT_OK, Intent().putExtra("result_intent_data", this))
            this@AgoraCameraActivity.finish()
        }
        binding?.recordPreview?.onCancelCallback = {
            resetRecordVideo()
        }
        binding?.imageOne.setOnTapListener(true) {
            // One button both starts and stops: the flag is flipped before the helper call, and
            // the icon is then refreshed from the new value.
            if (isRecording) {
                isRecording = false
                agoraRecordHelper?.stopRecording()
            } else {
                isRecording = true
                agoraRecordHelper?.startRecording(activity, maxTime)
            }
            resetStatusImage()
        }
    }

    override fun initView() {
        // IM sound stays off while this screen is open; onDestroy turns it back on.
        ImCompat.switchImSound(false)
        agoraChannel = User.cameraAgoraChannel
        agoraToken = User.cameraAgoraToken
        binding?.circularProgress?.setSecondColor(ContextCompat.getColor(this, R.color.white))
        binding?.circularProgress?.setNormalColor(ContextCompat.getColor(this, R.color.transparent))
        // The ring's total is maxTime, so recorder durations passed to setProcess fill it in the
        // same units.
        binding?.circularProgress?.setTotal(maxTime)
        // Registered before joining so the join callback reaches this screen; removed again in
        // onDestroy.
        AgoraCompat.addEventHandler(rtcEventHandler)
        if (isRecord) {
            joinChannel()
        } else {
            showReadyComplete()
        }
    }

    override fun onBackDispatcher(): Boolean {
        agoraRecordHelper?.stopRecording()
        AgoraCompat.leaveChannel("camera 离开频道 点击返回键")
        return super.onBackDispatcher()
    }

    /**
     * Stopping and leaving also run here, so the preview confirm callbacks and the calling_camera
     * event release recording and the channel too.
     */
    override fun finish() {
        super.finish()
        agoraRecordHelper?.stopRecording()
        AgoraCompat.leaveChannel("camera 离开频道 调用finish")
    }

    override fun onPause() {
        super.onPause()
        AgoraCompat.stopPreview()
        binding?.recordPreview?.pause()
    }

    /**
     * The local video view is attached again on each resume before the preview restarts, matching
     * the stop in onPause.
     */
    override fun onResume() {
        super.onResume()
        AgoraCompat.setupLocalVideo(binding?.textureView)
        AgoraCompat.startPreview()
    }

    override fun onDestroy() {
        AgoraCompat.removeEventHandler(rtcEventHandler)
        binding?.recordPreview?.destroy()
        agoraRecordHelper?.release()
        ImCompat.switchImSound(true)
        super.onDestroy()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "calling_camera" -> finish()
        }
    }

    private fun joinChannel() {
        // Cached credentials from User are reused; if either is empty, both are fetched first. A
        // missing user id joins as 0.
        if (!TextUtils.isEmpty(agoraChannel) && !TextUtils.isEmpty(agoraToken)) {
            val userId = User.getUserId()?.toInt() ?: 0
            AgoraCompat.joinChannel(agoraToken, agoraChannel, userId, clientRole = 3)
            return
        }
        loadAgoraAndJoinChannel()
    }

    internal fun loadAgoraAndJoinChannel() {
        loadAgoraChannel {
            AgoraCompat.joinChannel(agoraToken, agoraChannel, User.getUserId()?.toInt() ?: 0, clientRole = 3)
        }
    }

    /**
     * Stores the fetched channel and token both in User and on this activity, then runs bloc. A
     * response code that is null or not 0 schedules the same request again after 1000 ms on the
     * main looper; a null response does neither.
     */
    internal fun loadAgoraChannel(bloc: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request {
                getAgoraChannel()
            }?.let { response ->
                if (response.isSuccess()) {
                    val data = response.data
                    User.cameraAgoraChannel = data?.channel
                    User.cameraAgoraToken = data?.token
                    agoraChannel = data?.channel
                    agoraToken = data?.token
                    bloc()
                }
                if (response.code == null || response.code != 0) {
                    HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), { loadAgoraChannel(bloc) }, "agoraChannel", 1000)
                }
            }
        }
    }

    /**
     * Returns the screen to the idle record state: no path, zero duration, hidden timer and ring,
     * and the idle icon.
     */
    private fun resetRecordVideo() {
        isRecording = false
        videoPath = null
        videoRecordTime = 0
        binding?.circularProgress?.setProcess(0)
        binding?.titleText?.setVisibility(View.GONE)
        binding?.circularProgress?.setVisibility(View.INVISIBLE)
        resetStatusImage()
    }

    private fun resetStatusImage() {
        binding?.imageOne?.setImageResource(if (isRecording) R.drawable.ic_recording_video else R.drawable.ic_record_video)
    }

    private fun setProgressTime(time: Int) {
        videoRecordTime = time
        binding?.titleText?.setVisibility(View.VISIBLE)
        // Shows whole seconds only: a time of 12500 is shown as 12s.
        binding?.titleText?.text = String.format("%ss", (time / 1000).toString())
        binding?.circularProgress?.setVisibility(View.VISIBLE)
        binding?.circularProgress?.setProcess(time)
    }

    /**
     * Reached after joining, or directly in photo mode; only record mode creates the helper, bound
     * to the current channel and user id.
     */
    internal fun showReadyComplete() {
        binding?.progressBar?.visibility = View.GONE
        if (isRecord) {
            agoraRecordHelper = AgoraRecordHelper(agoraChannel, User.getUserId()?.toInt() ?: 0, this)
            binding?.statusText?.visibility = View.GONE
            binding?.frameLayout?.visibility = View.VISIBLE
        } else {
            binding?.statusText?.visibility = View.VISIBLE
            binding?.frameLayout?.visibility = View.INVISIBLE
        }
        AgoraCompat.muteLocalStream()
    }

    private fun takePhoto() {
        // Captures the current preview frame as a bitmap for the photo preview.
        binding?.textureView?.let {
            binding?.photoPreview?.setData(BitmapHelper.createBitmap(it))
        }
        FaceUnityBeautySDK.updateFaceBeautyValue()
    }

    override fun onRecorderInfoUpdated(channelId: String?, uid: Int, info: RecorderInfo?) {
        // Posted to the UI thread because it updates views and fields also used by the tap
        // handlers.
        runOnUiThread {
            LogUtils.d("agora record onRecorderInfoUpdated:" + channelId + " | " + uid + " | " + info?.durationMs + " | " + info?.fileName)
            if (info != null) {
                val durationMs = info.durationMs
                videoPath = info.fileName
                setProgressTime(durationMs)
            }
        }
    }

    override fun onRecorderStateChanged(channelId: String?, uid: Int, state: Int, error: Int) {
        runOnUiThread {
            LogUtils.d("agora record onRecorderStateChanged:" + channelId + " | " + uid + " | " + state + " | " + error)
            // For state 3, with minTime 3000 and 2500 recorded, the clip is dropped and a toast is
            // shown; a long enough clip with a path opens the video preview; an empty path resets.
            // State -1 stops the helper only when error is 3, state 2 does nothing, and any other
            // state resets.
            when (state) {
                -1 -> if (error == 3) {
                    agoraRecordHelper?.stopRecording()
                }
                2 -> {}
                // Skipped once the activity is finishing, so no preview or toast appears on a
                // closing screen.
                3 -> if (!isFinishing) {
                    if (videoRecordTime < minTime) {
                        resetRecordVideo()
                        ToastUtils.show(activity, R.string.record_time_short)
                    } else {
                        if (TextUtils.isEmpty(videoPath)) {
                            resetRecordVideo()
                        } else {
                            binding?.recordPreview?.setData(videoPath)
                        }
                    }
                }
                else -> resetRecordVideo()
            }
        }
    }

    companion object {
        /**
         * Stops any anchor matching before the camera screen opens; the defaults give photo mode
         * with zero limits.
         */
        fun newIntent(context: android.content.Context?, isRecord: Boolean = false, maxTime: Int = 0, minTime: Int = 0): Intent {
            AnchorCompat.instance?.stopMatching()
            return Intent(context, AgoraCameraActivity::class.java)
                .putExtra("intent_data_key", isRecord)
                .putExtra("intent_data_key_two", maxTime)
                .putExtra("intent_data_key_three", minTime)
        }
    }
}
