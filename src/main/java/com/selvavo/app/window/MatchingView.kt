/*
 * Shows the local camera preview in a card while matching, and watches it with Agora face
 * detection. Attaching starts the preview, turns detection on, mutes the local video stream and
 * registers eventHandler. Detaching removes the handler and, unless AnchorCompat's anchorState is
 * 1001, turns detection and preview off. Face callbacks flip the shared
 * AnchorCompat.isMatchingFace flag, swap which views are visible and report 1 or -1 to the server,
 * so only changes between face and no face are sent. Bus events about joining a talk room, closing
 * the live room list or switching role start the preview and detection again.
 */
package com.selvavo.app.window

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.databinding.VideoCardBinding
import com.bumptech.glide.Glide
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IRtcEventHandler
import com.fennonia.net.ApiEngine
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MatchingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    private var binding: VideoCardBinding? = null

    /**
     * Each lookup first sets missingId to the ID it needs, so the thrown exception names the first
     * absent view. The root must be a CardView.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_matching, this, false)
        addView(view)
        var missingId = R.id.iv_check_face
        val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check_face)
        if (badge != null) {
            missingId = R.id.iv_matching
            val cover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_matching)
            if (cover != null) {
                missingId = R.id.textureView_match
                val video = ViewBindings.findChildViewById<TextureView>(view, R.id.textureView_match)
                if (video != null) {
                    missingId = R.id.tv_pause
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pause)
                    if (title != null) {
                        binding = VideoCardBinding(view as CardView, badge, cover, video, title)

                        val url = R.drawable.anchor_matching
                        Glide.with(cover).load(url).into(cover)

                        // The texture view is handed to AgoraCompat.setupLocalVideo as the local
                        // video target.
                        AgoraCompat.setupLocalVideo(binding?.video)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AgoraCompat.startPreview()
        AgoraCompat.enableFaceDetection(true, "匹配界面显示，开始检查")
        AgoraCompat.muteLocalVideoStream(true)
        AgoraCompat.addEventHandler(eventHandler)

        // Detection is enabled once at attach and again 1000 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(
            { AgoraCompat.enableFaceDetection(true, "匹配界面显示，开始检查 1秒再次开启") },
            1000
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With anchorState 1001, preview and detection are left running. The handler is removed
        // and the flag cleared in every case, so after the next attach the first frame with a face
        // is reported again.
        val isLiving = AnchorCompat.instance?.anchorState == 1001
        if (!isLiving) {
            AgoraCompat.enableFaceDetection(false, "匹配界面移除，停止检查")
            AgoraCompat.stopPreview()
        }
        AgoraCompat.removeEventHandler(eventHandler)
        AnchorCompat.instance?.isMatchingFace = false
    }

    private var eventHandler: IRtcEventHandler = object : IRtcEventHandler() {
        override fun onFacePositionChanged(
            imageWidth: Int,
            imageHeight: Int,
            faceRectArr: Array<IRtcEngineEventHandler.AgoraFacePositionInfo>?
        ) {
            super.onFacePositionChanged(imageWidth, imageHeight, faceRectArr)
            // The flag makes each branch act once per change. A face appearing while the flag is
            // false sets it true, shows the cover, hides badge and title, and posts 1. Later
            // frames with a face do nothing until an empty array flips the flag back, shows badge
            // and title, and posts -1. If AnchorCompat.instance is null, neither branch fires.
            when {
                faceRectArr != null && faceRectArr.isEmpty() -> {
                    if (AnchorCompat.instance?.isMatchingFace == true) {
                        AnchorCompat.instance?.isMatchingFace = false
                        // post moves the visibility changes onto the view's UI thread.
                        post {
                            binding?.badge?.visibility = VISIBLE
                            binding?.title?.visibility = VISIBLE
                            binding?.cover?.visibility = GONE
                        }
                        postFaceResult(-1)
                    }
                }

                else -> {
                    if (AnchorCompat.instance?.isMatchingFace == false) {
                        AnchorCompat.instance?.isMatchingFace = true
                        post {
                            binding?.badge?.visibility = GONE
                            binding?.title?.visibility = GONE
                            binding?.cover?.visibility = VISIBLE
                        }
                        postFaceResult(1)
                    }
                }
            }
        }
    }

    private fun postFaceResult(face: Int) {
        // Each report starts its own coroutine on the main dispatcher, and the request's result is
        // not read.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { api -> api.keepMatchFace(face) }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_join_success",
            "live_close_room_list" -> {
                // These two events restart preview and detection only when anchorState is not
                // 1001. A role switch always restarts them and mutes the local stream again.
                if (AnchorCompat.instance?.anchorState != 1001) {
                    AgoraCompat.startPreview()
                    AgoraCompat.enableFaceDetection(true, "加入语聊房，关闭直播间，开始检查${event.type}")
                }
            }

            "talk_switch_role" -> {
                AgoraCompat.startPreview()
                AgoraCompat.enableFaceDetection(true, "角色变化，开始检查")
                AgoraCompat.muteLocalVideoStream(true)
            }
        }
    }
}
