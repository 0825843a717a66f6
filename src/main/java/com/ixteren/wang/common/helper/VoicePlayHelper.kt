package com.ixteren.wang.common.helper

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/**
 * 播放 raw 音频（同一时间只播放一个）
 */
object VoicePlayHelper {

    private var mediaPlayer: MediaPlayer? = null

    fun playRaw(context: Context?, @RawRes rawRes: Int, isLoop: Boolean = false) {
        context ?: return
        stopPlay()
        mediaPlayer = MediaPlayer.create(context.applicationContext, rawRes)?.apply {
            isLooping = isLoop
            setOnCompletionListener {
                if (!isLoop && mediaPlayer === it) stopPlay()
            }
            start()
        }
    }

    fun stopPlay() {
        mediaPlayer?.apply {
            if (isPlaying) stop()
            release()
        }
        mediaPlayer = null
    }
}
