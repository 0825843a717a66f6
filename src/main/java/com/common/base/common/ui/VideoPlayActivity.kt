/*
 * Full-screen activity that plays the video at the URL passed through newIntent, looping, on a
 * black background, and finishes when the picture is tapped. initBindingView builds the VideoView
 * in code and keeps it in a field. This lets onPause pause it, onResume resume it and onDestroy
 * release it.
 */
package com.common.base.common.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.common.base.common.base.BaseAppActivity
import xyz.doikki.videoplayer.player.VideoView

/**
 * 全屏播放一个视频，点击画面关闭
 */
class VideoPlayActivity : BaseAppActivity() {

    private var videoView: VideoView? = null

    override fun initBindingView() {
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val videoView = VideoView(this)
        root.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.videoView = videoView
        setContentView(root)
    }

    override fun initView() {
        videoView?.setUrl(intent.getStringExtra(INTENT_URL))
        videoView?.setLooping(true)
        videoView?.start()
    }

    override fun initListener() {
        videoView?.setOnClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
    }

    companion object {
        /**
         * Extra key shared by newIntent and initView, so the URL written by one is the one read by
         * the other.
         */
        private const val INTENT_URL = "intent_data_key"

        @JvmStatic
        fun newIntent(context: Context?, url: String?): Intent =
            Intent(context, VideoPlayActivity::class.java).putExtra(INTENT_URL, url)
    }
}
