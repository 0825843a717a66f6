/*
 * Plays one audio source at a time through a media player created from AgoraCompat and reports
 * whether opening succeeded. The play method stores the callback and review flag, sets the loop
 * count and volume, then opens the source. The observer registered in init starts playback once
 * opening completes, gated by isStopPlay for review playback or by isAutoPlay otherwise. It then
 * invokes the callback with true, or with false on failure. The release method only clears the
 * callback and resets isAutoPlay, while destroy also destroys the player, after which player calls
 * do nothing.
 */
package com.fennonia.agora

import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.ExecutorHelper

import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayer

/**
 * 音频播放器工具类
 */
class MediaPlayerCompat {
    private var mediaPlayer: IMediaPlayer? = AgoraCompat.createMediaPlayer()
    private var isReview = false
    private var weakPlayCallback: ((Boolean) -> Unit)? = null
    var isStopPlay: Boolean = false
    var isAutoPlay: Boolean = true

    private val mediaPlayerObserver = object : IMediaPlayerObserverImpl() {
        override fun onPlayerStateChanged(
            state: Constants.MediaPlayerState?,
            reason: Constants.MediaPlayerReason?
        ) {
            val compat = this@MediaPlayerCompat
            // Only the logging is posted to the main thread; the play decision below runs on
            // whichever thread the player calls back on.
            ExecutorHelper.instance.mainThread().execute {
                dispatchPlayerStateChanged(state, compat)
            }
            when (state) {
                Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED -> {
                    if (isReview) {
                        if (!isStopPlay) mediaPlayer?.play()
                    } else {
                        if (isAutoPlay) mediaPlayer?.play()
                    }
                    // The callback receives true whenever opening completes, even if the checks
                    // above did not start playback.
                    weakPlayCallback?.invoke(true)
                }
                Constants.MediaPlayerState.PLAYER_STATE_FAILED -> {
                    weakPlayCallback?.invoke(false)
                }
                else -> {}
            }
        }

        fun dispatchPlayerStateChanged(state: Constants.MediaPlayerState?, compat: MediaPlayerCompat) {
            LogUtils.d("im file cache media player onPlayerStateChanged:${state}|${compat.isStopPlay}")
            LogUtils.d("im file cache media player onPlayerStateChanged:${compat.weakPlayCallback == null}")
        }
    }

    fun play(
        sound: String?,
        volume: Int = 20,
        loop: Boolean = true,
        isReview: Boolean = false,
        bloc: (Boolean) -> Unit
    ) {
        weakPlayCallback = bloc
        this.isReview = isReview
        LogUtils.d("im file cache mediaPlayer:${mediaPlayer == null}")
        mediaPlayer?.setLoopCount(if (loop) -1 else 0)
        mediaPlayer?.adjustPlayoutVolume(volume)
        mediaPlayer?.open(sound, 0)
    }

    fun playReview() {
        mediaPlayer?.play()
    }

    fun stop() {
        mediaPlayer?.stop()
    }

    fun release() {
        weakPlayCallback = null
        isAutoPlay = true
    }

    fun destroy() {
        release()
        mediaPlayer?.destroy()
        mediaPlayer = null
    }

    fun bindObserver() {
        mediaPlayer?.registerPlayerObserver(mediaPlayerObserver)
    }

    fun unBindObserver() {
        mediaPlayer?.unRegisterPlayerObserver(mediaPlayerObserver)
    }

    // runs after mediaPlayerObserver is initialized so a real observer gets registered
    init {
        bindObserver()
    }
}
