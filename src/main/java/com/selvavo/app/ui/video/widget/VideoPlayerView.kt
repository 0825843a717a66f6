/*
 * Wraps a VideoView with a loading ProgressBar and a VideoControlView controller. initView binds
 * both required views, sets the scale type and links the controller and player to each other. play
 * loads a URL, loops it, can show the loading bar and then starts. pause, resume and destroy pass
 * straight to the VideoView, and destroy releases it.
 */
package com.selvavo.app.ui.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.VideoLoadingBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class VideoPlayerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0): BaseCustomView(context, attributeSet, defStyleAttr) {
    /**
     * Null until initView finds both child views; every later call uses safe calls and does
     * nothing without it.
     */
    private var binding: VideoLoadingBinding? = null

    override fun destroy() {
        binding?.videoView?.release()
    }

    override fun initView(attributeSet: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_video_player, this, false)
        addView(view)
        val progress =
            ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBarPlay)
        if (progress != null) {
            val videoView = ViewBindings.findChildViewById<VideoView>(view, io.rong.imkit.R.id.videoView)
            if (videoView != null) {
                binding = VideoLoadingBinding(view as ConstraintLayout, progress, videoView)
                // 5: center crop
                videoView.setScreenScaleType(5)
                val controller: BaseVideoController = VideoControlView(context)
                // The controller is attached to the view and is also given the view as its player,
                // so each side holds the other.
                binding?.videoView?.setVideoController(controller)
                controller.setMediaPlayer(binding?.videoView)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(io.rong.imkit.R.id.videoView)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.progressBarPlay)))
        }
    }

    override fun pause() {
        binding?.videoView?.pause()
    }

    /**
     * isProgress defaults to false, so RecordVideoPreview, which passes only the path, never shows
     * the loading bar. The bar is hidden again on state 2 either way.
     */
    fun play(url: String?, isProgress: Boolean = false) {
        binding?.videoView?.setUrl(url)
        binding?.videoView?.setLooping(true)
        if(isProgress)binding?.progress?.visibility = View.VISIBLE
        binding?.videoView?.setOnStateChangeListener(object :  BaseVideoView.SimpleOnStateChangeListener(){
            override fun onPlayStateChanged(playState: Int) {
                super.onPlayStateChanged(playState)
                // 2: prepared
                if(playState == 2)binding?.progress?.visibility = View.GONE
            }
        })
        // Start comes last, after the URL, looping and listener are set, so the earliest state
        // changes already reach the listener.
        binding?.videoView?.start()
    }

    override fun resume() {
        binding?.videoView?.resume()
    }
}
