/*
 * Video controller with its own layout that mirrors playback on a ProgressBar. The base controller
 * reports duration and position through setProgress, which sets them as the bar's max and
 * progress.
 */
package com.selvavo.app.ui.video.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.common.base.utils.LogUtils
import io.rong.imkit.R
import xyz.doikki.videoplayer.controller.BaseVideoController

class VideoControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): BaseVideoController(context, attrs, defStyleAttr) {
    private var progressBar: ProgressBar? = null

    override fun initView() {
        super.initView()
        progressBar = findViewById(R.id.progressBar)
    }

    override fun getLayoutId(): Int {
        return com.umanch.andzdq.R.layout.view_video_player_control
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // 3: playing
        if(playState == 3)startProgress()
    }

    override fun setProgress(duration: Int, position: Int) {
        super.setProgress(duration, position)
        LogUtils.d("video play duration:${duration}position:$position")
        // For example, duration 10000 and position 2500 leave the bar a quarter full. Max is set
        // first so that progress is measured against the new duration.
        progressBar?.max = duration
        progressBar?.progress = position
    }
}
